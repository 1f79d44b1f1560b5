package sentry;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * JSON helpers of the error logger, and dispatch, which sends an event to the collector.
 */
public final class JsonUtils {
    /**
     * The collector's store address; the system property sentry.collector.url gives it. Events are
     * not sent while it is unset.
     */
    static String collectorUrl = System.getProperty("sentry.collector.url");

    private JsonUtils() {
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * org.json drops a key whose value is null, so such entries are left out.
     */
    static JSONObject toJsonObject(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }

    static JSONArray toJsonArray(Collection<? extends JsonSerializable> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (JsonSerializable item : items) {
            // One item failing to serialise fails the whole array.
            array.put(item.toJson());
        }
        return array;
    }

    /** "a.b.C" gives ("a.b", "C"); a name without a package gives (null, name). */
    static Pair<String, String> splitClassName(String className) {
        int dot = className.lastIndexOf('.');
        // A trailing dot gives an empty simple name: "a.b." gives ("a.b", "").
        return dot < 0 ? new Pair<>(null, className)
                : new Pair<>(className.substring(0, dot), className.substring(dot + 1));
    }

    /** Classes of the Java and Android platforms, which are not the app's own frames. */
    static boolean isSystemClass(String className) {
        // Prefix match only. "javax." is listed apart because "java." does not match it.
        return className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("android.")
                || className.startsWith("androidx.") || className.startsWith("dalvik.")
                || className.startsWith("com.android.") || className.startsWith("sun.") || className.startsWith("jdk.");
    }

    /** Sends the event as one JSON body to the collector, off the main thread. */
    static void dispatch(EventEnvelope envelope) {
        // With no address the event is dropped without a trace.
        if (isEmpty(collectorUrl)) {
            return;
        }
        try {
            // Serialisation runs on the caller's thread; only the send runs in SendTask.
            Request request = new Request("POST", collectorUrl, envelope.toJson().toString());
            new SendTask(new LoggingCallback()).execute(new Request[]{request});
        } catch (JSONException e) {
            android.util.Log.e("CorvidSentry", "Event not serialisable", e);
        }
    }
}
