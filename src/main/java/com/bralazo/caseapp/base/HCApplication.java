package com.bralazo.caseapp.base;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import app.device.AppContextProvider;
import app.device.DebugLog;
import app.device.PrefsManager;
import config.AppConstants;

/**
 * Application entry: keeps the app context, opens the prefs and starts AppsFlyer, whose conversion
 * data is kept in appsFlyerData for the login request.
 */
public class HCApplication extends Application {
    /**
     * Attribution data from AppsFlyer's conversion callback; null until the callback arrives.
     */
    public static Map<String, Object> appsFlyerData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Context and prefs come first, since toasts and stored values read them.
        AppContextProvider.init(this);
        PrefsManager.init(this);
        AppsFlyerLib.getInstance().init(AppConstants.APPSFLYER_DEV_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                // This can arrive after the login request has started, so readers must expect
                // null.
                appsFlyerData = data;
            }

            @Override
            public void onConversionDataFail(String error) {
                // On failure appsFlyerData stays null.
                DebugLog.d("conversion data failed: " + error);
            }
        }, this);
        // init only configures the SDK; start begins tracking and the conversion callback.
        AppsFlyerLib.getInstance().start(this);
    }
}
