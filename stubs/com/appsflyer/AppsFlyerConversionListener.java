package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's conversion listener (an ad-attribution service this machine
 * lacks).
 */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);
}
