package app.device;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps for display.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * A timestamp in milliseconds, as text, shown as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String formatTimestamp(String millis) {
        // millis must be decimal digits; null or any other text throws NumberFormatException. A
        // new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }
}
