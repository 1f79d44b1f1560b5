/*
 * Reports a named funnel event, with no values attached, to AppsFlyer.
 */
package app.device;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

/**
 * Funnel events, reported to AppsFlyer.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static void trackSimpleEvent(Context context, String eventName) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, null);
    }
}
