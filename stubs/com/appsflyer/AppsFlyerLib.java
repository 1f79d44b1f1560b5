package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AppsFlyer SDK, an ad-attribution service this machine lacks. It makes no
 * network calls: start hands the listener the attribution data a run put in conversionData, the
 * UID is made once per process, and logged events are kept in loggedEvents.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** The attribution data a run gives; null makes start report a failure. */
    public static Map<String, Object> conversionData;
    /** Each logged event as {name, values}. */
    public static final List<Object[]> loggedEvents = new ArrayList<>();
    private final String uid = UUID.randomUUID().toString();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        if (listener == null) {
            return;
        }
        // Answers at once from conversionData; the real SDK fetches attribution from its servers,
        // later.
        if (conversionData != null) {
            listener.onConversionDataSuccess(conversionData);
        } else {
            listener.onConversionDataFail("no conversion data");
        }
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        loggedEvents.add(new Object[]{eventName, eventValues});
    }
}
