/*
 * Declares the error logger's calls: one that takes any Level, one per level with and without a
 * Throwable, a warning with only a Throwable, a plain message, and withScope, which gives a
 * non-null Logger for a TagMap.
 */
package sentry;

import androidx.annotation.NonNull;

/**
 * The error logger's calls: breadcrumbs by level, and errors and fatals that are also sent.
 */
public interface Logger {
    void logLevel(String tag, String data, Throwable throwable, @NonNull Level level);

    void logInfo(@NonNull String tag, @NonNull String data);

    void logDebug(@NonNull String tag, @NonNull String data);

    void logDebugThrowable(String tag, String data, Throwable throwable);

    void logError(@NonNull String tag, @NonNull String data);

    void logFatal(@NonNull String tag, @NonNull String data);

    void logWarn(@NonNull String tag, @NonNull String data);

    void logErrorThrowable(String tag, String data, Throwable throwable);

    void logWarnThrowable(String tag, String data, Throwable throwable);

    void logWarnThrowableOnly(String tag, Throwable throwable);

    void logMessage(String message);

    @NonNull
    Logger withScope(TagMap scope);
}
