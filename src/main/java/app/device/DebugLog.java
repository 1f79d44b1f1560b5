/*
 * Writes debug messages to logcat under one tag; a null message is logged as "null".
 */
package app.device;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public final class DebugLog {
    private static final String TAG = "caseapp";

    private DebugLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
