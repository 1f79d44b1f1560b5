/*
 * Response callback that only writes a debug log line and ignores the response's contents.
 */
package sentry;

import android.util.Log;

class LoggingCallback implements ResponseCallback {
    LoggingCallback() {
    }

    @Override
    public void onResponse(Response res) {
        Log.d("CorvidSentry", "Network request completed successfully");
    }
}
