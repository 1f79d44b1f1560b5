/*
 * WebViewClient that logs finished pages and navigation, and forwards resource and HTTP errors to
 * an optional ErrorListener. Every override also calls super, so loading behaviour stays at the
 * platform default. Both shouldOverrideUrlLoading variants return super's result, which lets the
 * WebView load the URL itself.
 */
package ad.web;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

public class PageClient extends WebViewClient {
    /**
     * May be null, in which case errors are only logged and handled by the platform.
     */
    public ErrorListener listener;

    public PageClient(ErrorListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AdLog.debug("onPageFinished url = "+url);
        super.onPageFinished(view, url);
    }

    /**
     * WebResourceError getters used here need API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Through AdLog.error, this appears only in test mode once the SDK is configured.
        AdLog.error(StringBuilders.newBuilder("onReceivedError : ").append(error.getErrorCode()).append(" - ").append(error.getDescription()).toString());
        if(listener != null){
            // The listener runs before the default handling.
            listener.onResourceError(view, request, error);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if(listener != null){
            listener.onHttpError(view, request, errorResponse);
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AdLog.error(StringBuilders.newBuilder("shouldOverrideUrlLoading request.url : ").append(request.getUrl()).toString());
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdLog.error("shouldOverrideUrlLoading url : "+url);
        return super.shouldOverrideUrlLoading(view, url);
    }


    /**
     * Receives the raw WebView error callbacks. Implementations decide which errors count as a
     * failed load.
     */
    public interface ErrorListener{
        void onResourceError(WebView view, WebResourceRequest request, WebResourceError error);
        void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    }
}
