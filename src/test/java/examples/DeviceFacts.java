/*
 * Supplies the error logger's DeviceInfoProvider from the device at hand. It draws on Build
 * constants, the default Locale and TimeZone, the runtime's memory and processor figures, StatFs
 * on the data directory, the resources' display and configuration, and the package's own
 * PackageInfo. The context and userId are fixed at construction, and each getter reads its value
 * fresh on every call with no caching. Network type, battery level, IP address and memory class
 * are not read; they return "unknown" or null.
 */
package examples;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.Locale;
import java.util.TimeZone;

import sentry.DeviceInfoProvider;

/** The error logger's DeviceInfoProvider, read from the device's real facts. */
public class DeviceFacts implements DeviceInfoProvider {
    private final Context context;
    private final String userId;

    public DeviceFacts(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    /**
     * Looked up on every call; any failure, such as the package not being found, yields null,
     * which getAppVersion and getAppBuild pass on as null.
     */
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override public String getBuildId() { return Build.ID; }
    @Override public int getCpuArchitecture() { return Build.SUPPORTED_ABIS.length; }
    @Override public String getLanguage() { return Locale.getDefault().getLanguage(); }
    @Override public String getDeviceId() { return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); }
    /**
     * Builds whose tags contain test-keys count as rooted; a null TAGS gives false rather than an
     * exception.
     */
    @Override public Boolean isRooted() { return Build.TAGS != null && Build.TAGS.contains("test-keys"); }
    @Override public String getDeviceModel() { return Build.MODEL; }
    @Override public String getDeviceBrand() { return Build.BRAND; }
    /**
     * True when the fingerprint contains either marker; the match is case-sensitive.
     */
    @Override public Boolean isEmulator() { return Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("robolectric"); }
    @Override public Long getDiskSize() { return getTotalStorage(); }
    @Override public String getUserId() { return userId; }
    /**
     * Derived from the id, so userId 42 gives user-42, and a null id gives a null name.
     */
    @Override public String getUsername() { return userId == null ? null : "user-" + userId; }
    @Override public String getManufacturer() { return Build.MANUFACTURER; }
    @Override public Long getTotalMemory() { return Runtime.getRuntime().maxMemory(); }
    @Override public Long getFreeMemory() { return Runtime.getRuntime().freeMemory(); }
    @Override public String getTimezone() { return TimeZone.getDefault().getID(); }
    @Override public String getNetworkType() { return "unknown"; }
    @Override public Double getBatteryLevel() { return null; }
    /**
     * densityDpi as text, for example 480 at xxhdpi.
     */
    @Override public String getScreenDensity() { return String.valueOf(context.getResources().getDisplayMetrics().densityDpi); }
    @Override public String getPackageName() { return context.getPackageName(); }
    @Override public Long getUptime() { return SystemClock.elapsedRealtime(); }
    @Override public String getAppVersion() { PackageInfo info = packageInfo(); return info == null ? null : info.versionName; }
    /**
     * The long version code as text, so codes beyond the int range are kept intact.
     */
    @Override public String getAppBuild() { PackageInfo info = packageInfo(); return info == null ? null : String.valueOf(info.getLongVersionCode()); }
    /**
     * The mask keeps only the size bits, so LARGE and XLARGE screens count as tablets while SMALL
     * and NORMAL do not.
     */
    @Override public Boolean isTablet() { return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; }
    /**
     * System.getProperty returns null when http.agent is unset.
     */
    @Override public String getUserAgent() { return System.getProperty("http.agent"); }
    /**
     * Total bytes of the filesystem that holds the data directory; getDiskSize reports the same
     * figure.
     */
    @Override public Long getTotalStorage() { return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes(); }
    @Override public Long getFreeStorage() { return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes(); }
    @Override public String getIpAddress() { return null; }
    @Override public int getOrientation() { return context.getResources().getConfiguration().orientation; }
    @Override public Integer getCpuCount() { return Runtime.getRuntime().availableProcessors(); }
    @Override public Long getMemoryClass() { return null; }
    /**
     * Wall-clock time minus the time since boot gives the boot moment in epoch milliseconds; for
     * example, 1000000 minus 400000 gives "600000".
     */
    @Override public String getBootTime() { return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()); }
    @Override public String getDeviceName() { return Build.DEVICE; }
    @Override public String getLocale() { return Locale.getDefault().toString(); }
}
