package ad.web;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import error.AdError;
import tech.sylelin.sdk.code.PlainWebView;

/**
 * A placement's icon: its icon page, with the yLink bridge (PlacementJsInterface) that hands the
 * page the icon address and opens the interactive page on a tap. loading stays true until the
 * page has finished.
 */
public class IconWebView extends PlainWebView {
    public final String placementId;
    public boolean loading;

    public IconWebView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        // Added before any page is loaded, because an interface added to a WebView becomes visible
        // to scripts only from the next page load.
        addJavascriptInterface(new PlacementJsInterface(this), "yLink");
        setWebChromeClient(new LoggingChromeClient());
        InitConfig config = Sdk.getInstance().placementConfig;
        Placement placement = config == null || config.placements == null ? null : config.placements.get(placementId);
        // An unknown placement reports the failure and returns with no client set and no page
        // loaded; loading stays false.
        if (placement == null) {
            ListenerRelay.onShowIconFailed(placementId, new AdError(10008, "placement not found: " + placementId));
            return;
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Cleared in both callbacks, so loading turns false whichever one ends the load.
                loading = false;
                ListenerRelay.onLoadIconSuccess(placementId, placement.iconUrlId);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                loading = false;
                ListenerRelay.onLoadIconFailed(placementId, new AdError(10010, "icon page error: " + error.getDescription()));
            }
        });
        // Set just before loadUrl, so loading is true for the whole time the page is being
        // fetched.
        loading = true;
        loadUrl(placement.iconTmpUrl);
    }
}
