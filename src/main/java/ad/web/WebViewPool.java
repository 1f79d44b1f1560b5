package ad.web;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One PlacementWebView per placement, made on the main thread; placements marked preload load
 * their page at once, the others when their page is first opened.
 */
public class WebViewPool {
    /**
     * A concurrent map, since validateOpenInteractive reads it as well as this class filling it.
     */
    public final Map<String, PlacementWebView> webViews = new ConcurrentHashMap<>();

    public void preloadPlacements(InitConfig config) {
        // Pages are built on the main thread, as WebView requires.
        Sdk.getInstance().getUiHelper().post(() -> {
            for (Placement placement : config.placements.values()) {
                String id = placement.getPlmtId();
                PlacementWebView page = webViews.get(id);
                // An existing page is reused, so a repeated init never makes a second WebView for
                // the same id.
                if (page == null) {
                    page = new PlacementWebView(Sdk.getInstance().getApplication(), id);
                    webViews.put(id, page);
                }
                // Only preload 1 loads now; any other value waits until the page is opened.
                if (placement.preload == 1) {
                    page.loadPlacementAsync(id);
                }
            }
        });
    }

    public void reloadPlacement(String placementId) {
        // Unknown ids are ignored; no page is created here.
        PlacementWebView page = webViews.get(placementId);
        if (page != null) {
            page.loadPlacementAsync(placementId);
        }
    }

    public static class InstanceHolder {
        public static final WebViewPool instance = new WebViewPool();
    }
}
