package ad.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Writes a placement page's console messages to the SDK log.
 */
public class LoggingChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        AdLog.debug("console: " + message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        // Returning true marks the message as handled, so WebView does not log it again itself.
        return true;
    }
}
