package app.device;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a tap within a second of the last one that got through is
 * blocked.
 */
public final class AppGuard {
    private static final long MIN_INTERVAL_MS = 1000;
    /**
     * Starts one interval in the past so that the first tap always passes, since elapsedRealtime
     * is never negative.
     */
    private static long lastPass = -MIN_INTERVAL_MS;

    private AppGuard() {
    }

    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        // Measured from the last tap that passed. With a pass at 5000 ms, a tap at 5999 is blocked
        // and one at 6000 passes. Blocked taps do not move lastPass.
        if (now - lastPass < MIN_INTERVAL_MS) {
            return true;
        }
        lastPass = now;
        return false;
    }
}
