/*
 * Converts a throwable's stack trace into a JSON object holding a "frames" array, one frame per
 * stack element. getStackTrace lists the innermost call first, and push reverses that. Iterating
 * the deque therefore yields the outermost call first and the throwing method last.
 */
package sentry;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTrace implements JsonSerializable{

    final Deque<StackFrame> frames;

    public StackTrace(@NonNull Throwable throwable) {
        this.frames = new ArrayDeque<>();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        for (int i = 0; i < stackTrace.length; i++) {
            this.frames.push(new StackFrame(stackTrace[i]));
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("frames", JsonUtils.toJsonArray(this.frames))
                ;
    }

    static class StackFrame implements JsonSerializable {
        private final String function;
        private final String module;
        private final String absPath;
        private final String fileName;
        private final int lineNumber;
        private final boolean inApp;

        public StackFrame(@NonNull StackTraceElement stackTraceElement) {
            this.function = stackTraceElement.getMethodName();
            this.module = stackTraceElement.getClassName();
            // getFileName may be null; the same value fills both absPath and fileName, and put
            // drops a null from the JSON.
            this.absPath = stackTraceElement.getFileName();
            this.fileName = this.absPath;
            // Negative when unavailable, such as -2 for a native method; it is written unchanged.
            this.lineNumber = stackTraceElement.getLineNumber();
            // Frames whose class JsonUtils.isSystemClass recognizes are marked as not in-app.
            this.inApp = !JsonUtils.isSystemClass(this.module);
        }

        @NonNull
        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("function",this.function)
                    .put("module",this.module)
                    .put("filename",this.fileName)
                    .put("abs_path", this.absPath)
                    .put("lineno",this.lineNumber)
                    .put("in_app",this.inApp)
                    ;
        }
    }
}
