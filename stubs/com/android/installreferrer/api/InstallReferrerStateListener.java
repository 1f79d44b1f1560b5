package com.android.installreferrer.api;

/**
 * Stand-in for the Install Referrer library's connection listener (the Play Store app, which
 * answers it, is not on this machine).
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
