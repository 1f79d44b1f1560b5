package ad.web;

import android.os.Build;

import java.util.Locale;

/**
 * The device brand in lower case, as HandlerFactory compares it.
 */
public class DeviceBrand {
    private static final DeviceBrand INSTANCE = new DeviceBrand();

    public static DeviceBrand getInstance() {
        return INSTANCE;
    }

    public String getBrand() {
        // Locale.ROOT keeps the lowering the same whatever the device language; a missing brand
        // gives an empty string.
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }
}
