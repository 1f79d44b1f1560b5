package com.android.installreferrer.api;

import android.content.Context;

/**
 * Stand-in for the Install Referrer client, which asks the Play Store app (not on this machine)
 * for the install referrer. It hands back the referrer a run puts in storeReferrer; with none set
 * it answers SERVICE_UNAVAILABLE.
 */
public class InstallReferrerClient {
    /** The install referrer the store would report; a run sets it. */
    public static volatile String storeReferrer;
    private boolean ready;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        ready = storeReferrer != null;
        // Calls the listener before returning; the library calls it later, once bound.
        listener.onInstallReferrerSetupFinished(ready ? InstallReferrerResponse.OK
                : InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return ready;
    }

    public ReferrerDetails getInstallReferrer() {
        if (!ready) {
            throw new IllegalStateException("Not connected to the store");
        }
        return new ReferrerDetails(storeReferrer);
    }

    public void endConnection() {
        ready = false;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }
}
