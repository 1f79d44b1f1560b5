/*
 * Supplies device, OS, app and user facts that EventContext, OsInfo and UserInfo read when
 * building event payloads. Boxed return types let an implementation report an unknown value as
 * null; OsInfo, for one, skips a null rooted flag. The int-returning methods must always produce a
 * value.
 */
package sentry;

public interface DeviceInfoProvider {
    String getBuildId();
    int getCpuArchitecture();
    String getLanguage();
    String getDeviceId();
    Boolean isRooted();

    String getDeviceModel();
    String getDeviceBrand();
    Boolean isEmulator();
    Long getDiskSize();

    String getUserId();
    String getUsername();

    String getManufacturer();
    Long getTotalMemory();
    Long getFreeMemory();

    String getTimezone();
    String getNetworkType();

    Double getBatteryLevel();
    String getScreenDensity();

    String getPackageName();

    Long getUptime();

    String getAppVersion();
    String getAppBuild();
    Boolean isTablet();

    String getUserAgent();

    Long getTotalStorage();
    Long getFreeStorage();

    String getIpAddress();
    int getOrientation();

    Integer getCpuCount();
    Long getMemoryClass();
    String getBootTime();

    String getDeviceName();
    String getLocale();
}
