/*
 * Turns a throwable and its causes into a JSON array under "values", one entry per throwable. Each
 * entry holds the split class name, the message and its own stack trace.
 */
package sentry;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Walks the cause chain outermost first, stopping at null or at a throwable already seen, so a
 * cyclic cause chain ends. Pushing keeps the entries oldest first: the root cause first, the
 * thrown exception last.
 */
public class ExceptionChain implements JsonSerializable {

    private final Deque<ExceptionEntry> entries;

    public ExceptionChain(@NonNull Throwable throwable) {
        this.entries = new ArrayDeque<>();
        HashSet<Throwable> causationSet = new HashSet<>();
        while (throwable != null && !causationSet.contains(throwable)) {
            // For E caused by C, E is pushed and then C, so the deque iterates C then E and the
            // array lists the cause before the thrown exception.
            this.entries.push(new ExceptionEntry(throwable));
            causationSet.add(throwable);
            throwable = throwable.getCause();
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("values", JsonUtils.toJsonArray(this.entries));
    }

    static class ExceptionEntry implements JsonSerializable {

        private final String module;
        private final String type;
        private final String value;

        private final StackTrace stackTrace;

        public ExceptionEntry(@NonNull Throwable throwable) {
            // The first part from JsonUtils.splitClassName is stored as module and the second as
            // type.
            Pair<String, String> name = JsonUtils.splitClassName(throwable.getClass().getName());
            this.module = name.first;
            this.type = name.second;
            // The message may be null; JSONObject.put with a null value removes the key, so
            // "value" is then absent.
            this.value = throwable.getMessage();
            this.stackTrace = new StackTrace(throwable);
        }

        @NonNull
        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject()
                    .put("type", this.type)
                    .put("value", this.value)
                    .put("stacktrace", this.stackTrace.toJson())
                    ;
            // module is added only when JsonUtils.isEmpty reports it non-empty.
            if (!JsonUtils.isEmpty(this.module)) {
                json.put("module", this.module);
            }
            return json;
        }
    }

}
