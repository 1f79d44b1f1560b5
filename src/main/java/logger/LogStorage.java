package logger;

import java.util.ArrayList;
import java.util.List;

import app.device.DebugLog;

/**
 * Network log output: print writes a line to the debug log; save keeps a line (such as a call's
 * timing line) so that it can be read back.
 */
public final class LogStorage {
    private static final List<String> saved = new ArrayList<>();

    private LogStorage() {
    }

    public static void print(String message) {
        DebugLog.d(message);
    }

    /**
     * Synchronized because network calls may save from several threads.
     */
    public static synchronized void save(String line) {
        saved.add(line);
    }

    public static synchronized List<String> getSaved() {
        // Returns a copy, so callers can iterate while other threads keep saving.
        return new ArrayList<>(saved);
    }
}
