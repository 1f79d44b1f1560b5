/*
 * Wraps a ConfiguredWebView for one ad slot. It registers a JsBridge under the name yLink, a
 * logging chrome client, and a PageClient whose resource-error callback marks the load as failed.
 * loadPlacementAsync and evaluateJsAsync post their work through the SDK UI helper. loadPlacement
 * finds the placement in the SDK config and loads its template URL. Failure state lives in
 * loadFailed and loadState, and failListener, if set, is told of each resource error.
 */
package ad.web;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

import tech.sylelin.sdk.code.ConfiguredWebView;

public class PlacementWebView {

    public final String adSlot;
    public final ConfiguredWebView webView;
    public Placement currentPlacement;

    /**
     * Starts at 1, and the resource-error callback sets it to 4. No other value is assigned in
     * this class.
     */
    public int loadState = 1;
    public boolean loadFailed = false;

    public LoadFailListener failListener;
    public final JsBridge jsBridge;
    public PlacementWebView(Context context, String adSlot) {
        this.adSlot = adSlot;
        this.webView = new ConfiguredWebView(context);
        this.jsBridge = new JsBridge(this);
        // Page scripts reach the bridge as the global object yLink.
        this.webView.addJavascriptInterface(jsBridge,"yLink");
        this.webView.setWebChromeClient(new LoggingChromeClient());
        this.webView.setWebViewClient(new PageClient(new PageClient.ErrorListener() {
            @Override
            public void onResourceError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any resource error, including one for a subresource, marks the whole view as
                // failed.
                loadFailed = true;
                loadState = 4;
                // The extra field joins the request URL and the error text with an underscore.
                EventTracker.trackEventWithExtra("on_inter_load_fail", "onReceivedError", adSlot, request.getUrl() + "_" + error.toString());
                if(failListener != null){
                    failListener.onFailed();
                }
            }

            // HTTP error responses do not change the load state.
            @Override
            public void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {

            }
        }));
    }

    /**
     * Returns without posting when there is no WebView.
     */
    public void evaluateJsAsync(final String js){
        if(webView == null)
            return;
        Sdk.getInstance().getUiHelper().post(new Runnable() {
            @Override
            public void run() {
                PlacementWebView.this.evaluateJs(js);
            }
        });
    }

    public void loadPlacementAsync(final String placementId){
        Sdk.getInstance().getUiHelper().post(new Runnable() {
            @Override
            public void run() {
                PlacementWebView.this.loadPlacement(placementId);
            }
        });
    }
    private void loadPlacement(String placementId){
        try{
            InitConfig initConfig = Sdk.getInstance().placementConfig;
            if(initConfig == null){
                AdLog.debug("loadPlacement error, initConfig not exists");
                return;
            }
            Map<String, Placement> placements = initConfig.getPlacements();
            if(placements == null || placements.size() == 0){
                AdLog.debug("loadPlacement error, placement list not exists");
                return;
            }
            // The lookup result replaces currentPlacement even when it is null, so an unknown id
            // clears the previous placement.
            currentPlacement = placements.get(placementId);
            if(currentPlacement == null){
                AdLog.debug("loadPlacement error, placementId not exists: " + placementId);
                return;
            }

            // A null or empty template URL is logged and nothing loads.
            String url = TextUtils.isEmpty(currentPlacement.tmplUrl) ? "" : currentPlacement.tmplUrl;
            if(TextUtils.isEmpty(url)){
                AdLog.debug("loadPlacement error, this placement's url not exists: " + placementId);
            }else{
                loadUrl(url);
            }
        }catch (Exception e){
            Sdk.getInstance().getErrorHandler().recordException(e);
            EventTracker.trackEvent("on_webview_err", placementId, e.getMessage());
        }
    }

    private void evaluateJs(String js){
        // The null callback discards the script's return value.
        webView.evaluateJavascript(js, null);
    }

    public void loadUrl(String url) {
        // Loads url into the wrapped WebView; nothing happens when the WebView is null.
        if (this.webView != null) {
            if (!TextUtils.isEmpty("")) {
                this.webView.loadUrl("");
            } else {
                this.webView.loadUrl(url);
            }

        }
    }
}
