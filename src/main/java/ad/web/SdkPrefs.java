/*
 * Keeps the SDK's preferences file open, and writes single long or string values to it without
 * waiting for the disk.
 */
package ad.web;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences file ("SyleLin"), opened on first use.
 */
public class SdkPrefs {
    public static SharedPreferences prefs;

    /**
     * Opened on first use through the Sdk application, so the application must already be set.
     */
    static SharedPreferences prefs() {
        if (prefs == null) {
            prefs = Sdk.getInstance().getApplication().getSharedPreferences("SyleLin", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putLong(String key, long value) {
        // apply commits in memory at once and writes to disk in the background.
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
