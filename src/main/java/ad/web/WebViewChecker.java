package ad.web;

import android.webkit.WebSettings;

/**
 * Checks on the main thread that the device has a working WebView, and answers off it.
 */
public class WebViewChecker {
    public void checkWebViewAsync(BoolCallback callback) {
        Sdk.getInstance().getUiHelper().post(() -> {
            boolean available;
            try {
                // Reading the default user agent makes WebView load its provider.
                WebSettings.getDefaultUserAgent(Sdk.getInstance().getApplication());
                available = true;
            } catch (Throwable t) {
                // Any throwable here counts as no working WebView and is recorded.
                Sdk.getInstance().getErrorHandler().recordException(t);
                available = false;
            }
            // Copied into a final local so the lambda can capture it.
            boolean result = available;
            // The answer is handed to Sdk's executor rather than given on the main thread.
            Sdk.getInstance().getExecutor().execute(() -> callback.onResult(result));
        });
    }

    public static class InstanceHolder {
        public static final WebViewChecker INSTANCE = new WebViewChecker();
    }
}
