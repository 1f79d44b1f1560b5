/*
 * Wraps one private preferences file as a process-wide singleton. Strings are stored as given.
 * Objects are stored as Gson JSON under the key, with their class name under the key plus
 * "#class", so that getObject can rebuild the stored type. All writes use apply.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's SharedPreferences. Objects are stored as JSON together with their class name, so
 * getObject hands back the same type.
 */
public final class PrefsManager {
    private static final String NAME = "caseapp_prefs";
    private static final String CLASS_SUFFIX = "#class";
    private static PrefsManager instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Calling init again replaces the current instance.
        instance = new PrefsManager(context.getApplicationContext());
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            // Lazy creation uses AppContextProvider, so AppContextProvider.init must have run
            // first.
            init(AppContextProvider.getContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            // A null value removes both the JSON entry and its class entry.
            prefs.edit().remove(key).remove(key + CLASS_SUFFIX).apply();
            return;
        }
        // For the key "user", the JSON goes under "user" and the class name under "user#class".
        prefs.edit().putString(key, gson.toJson(value))
                .putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
    }

    public Object getObject(String key) {
        String json = prefs.getString(key, null);
        String type = prefs.getString(key + CLASS_SUFFIX, null);
        // Both entries are needed; if either is missing the result is null.
        if (json == null || type == null) {
            return null;
        }
        try {
            return gson.fromJson(json, Class.forName(type));
        } catch (ClassNotFoundException e) {
            // If the stored class name no longer resolves, the result is null.
            return null;
        }
    }

    public void clear() {
        // Removes every key in the file, stored objects and their class entries included.
        prefs.edit().clear().apply();
    }
}
