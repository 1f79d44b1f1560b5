package ad.web;

import java.lang.reflect.Method;

/**
 * Reads Android system properties; the default when a property is unset or cannot be read.
 */
public class SystemProperties {
    public static String get(String key, String def) {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value == null ? def : value.toString();
        } catch (Exception e) {
            // Any failure, including a missing class or method, gives def.
            return def;
        }
    }
}
