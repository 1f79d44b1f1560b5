package config;

/**
 * Preference keys and settings shared by the app's screens.
 */
public final class AppConstants {
    /**
     * Preference keys; renaming one makes values stored under the old name unreadable.
     */
    public static final String SESSION_KEY = "session";
    public static final String UID_KEY = "uid";
    public static final String NAME_KEY = "name";
    public static final String AVATAR_KEY = "avatar";
    public static final String USER_INFO_KEY = "user_info";
    public static final String INIT_INFO_KEY = "init_info";
    public static final String GUEST_ID_KEY = "guest_id";
    public static final String NO_LOGIN_SWITCH_KEY = "no_login_switch";

    /** The backend's address in production. */
    public static final String BASE_URL = "https://www.app-portal.example/";
    /** The AppsFlyer dev key; the system property caseapp.appsflyer.key gives it. */
    public static final String APPSFLYER_DEV_KEY = System.getProperty("caseapp.appsflyer.key", "");

    private AppConstants() {
    }

    /**
     * The backend's base address in use: the system property caseapp.base.url when set, else
     * BASE_URL.
     */
    public static String baseUrl() {
        // Read on every call, so setting the property changes the address of later requests.
        return System.getProperty("caseapp.base.url", BASE_URL);
    }
}
