/*
 * Shows short or long toasts, from text or a string resource id, using the application context
 * that HCApplication passes to AppContextProvider in its onCreate.
 */
package app.device;

import android.widget.Toast;

/**
 * Toasts on the application context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(String message) {
        Toast.makeText(AppContextProvider.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(AppContextProvider.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showShortResource(int resId) {
        Toast.makeText(AppContextProvider.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
