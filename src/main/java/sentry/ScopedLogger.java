/*
 * Wraps a BreadcrumbLogger so each call carries a fixed scope, turned into a map with toMap and
 * passed to the logger's data-taking variants. The constructor casts the given Logger to
 * BreadcrumbLogger, so any other Logger implementation fails with ClassCastException. withScope
 * merges the current and new scopes into a fresh wrapper around the same underlying logger and
 * leaves this one unchanged.
 */
package sentry;

import androidx.annotation.NonNull;

public class ScopedLogger implements Logger {
    @NonNull
    private final BreadcrumbLogger logger;
    @NonNull
    private final TagMap scope;

    ScopedLogger (@NonNull Logger logger, TagMap scope) {
        this.logger = ((BreadcrumbLogger) logger).asLogger();
        this.scope = new TagMap(scope);
    }
    @Override
    public void logWarnThrowableOnly(String tag, Throwable throwable){
        this.logger.logWarnThrowableData(tag, throwable, this.scope.toMap());
    }
    @Override
    public void logError(@NonNull String tag, @NonNull String data){
        this.logger.log(tag, data, null, Level.ERROR, this.scope.toMap());
    }
    @Override
    public void logMessage(String data){
        // data is passed as the tag argument, which logBreadcrumb uses as the message, with the
        // base logger's tag as category.
        this.logger.logBreadcrumb(data, this.scope.toMap());
    }
    @Override
    @NonNull
    public Logger withScope(TagMap scope){
        // The current scope is merged before the new one.
        TagMap newScope = new TagMap();
        newScope.merge(this.scope);
        newScope.merge(scope);
        return new ScopedLogger(this.logger, newScope);
    }
    @Override
    public void logLevel(String tag, String data, Throwable throwable, Level level) {
        this.logger.log(tag, data, throwable, level, this.scope.toMap());
    }
    @Override
    public void logInfo(@NonNull String tag, @NonNull String data) {
        this.logger.logInfoData(tag, data, this.scope.toMap());
    }
    @Override
    public void logDebug(@NonNull String tag, @NonNull String data) {
        this.logger.logDebugData(tag, data, this.scope.toMap());
    }
    @Override
    public void logFatal(@NonNull String tag, @NonNull String data) {
        this.logger.captureFatal(tag, data, this.scope.toMap());
    }

    @Override
    public void logErrorThrowable(String tag, String data, Throwable throwable) {
        this.logger.log(tag, data, throwable, Level.ERROR, this.scope.toMap());
    }

    @Override
    public void logWarn(@NonNull String tag, @NonNull String data) {
        this.logger.logWarnData(tag, data, this.scope.toMap());
    }
    @Override
    public void logDebugThrowable(String tag, String data, Throwable throwable){
        this.logger.logDebugThrowableData(tag, data, throwable, this.scope.toMap());
    }
    @Override
    public void logWarnThrowable(String tag, String data, Throwable throwable) {
        // The Mapped variant keeps the data text; logWarnThrowableOnly uses the Data variant,
        // which keeps only the throwable text.
        this.logger.logWarnThrowableMapped(tag, data, throwable, this.scope.toMap());
    }
}
