package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Tells whether Google Play services is installed but older than the version Google sign-in
 * needs, so that the user should update it.
 */
public final class GmsUpdateChecker {
    static final String GMS_PACKAGE = "com.google.android.gms";
    /** Play services 20.0, the oldest that Google sign-in works with here. */
    static final long MIN_VERSION = 200000000L;

    private GmsUpdateChecker() {
    }

    public static boolean needsUpdate(Context context) {
        try {
            // The long version code includes the major part on newer Android releases.
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0)) < MIN_VERSION;
        } catch (PackageManager.NameNotFoundException e) {
            // Play services not installed: there is nothing to update.
            return false;
        }
    }
}
