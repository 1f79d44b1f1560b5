package ad.web;

/**
 * Records an uncaught exception in the exception log, then hands it to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Written on the crashing thread rather than queued, since the process may end as soon
            // as this handler returns.
            ExceptionLogger.InstanceHolder.instance.recordNow(throwable);
        } catch (Throwable ignored) {
            // The crash goes on to the previous handler whatever happened here.
        }
        // Null when nothing was installed before; the crash then ends here after being recorded.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public static class InstanceHolder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }
}
