package app.device;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public final class AppContextProvider {
    private static Context context;

    private AppContextProvider() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity passed in is
        // not held.
        AppContextProvider.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Null until init has run.
        return context;
    }
}
