package ad.web;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The SDK's background pool: network calls, event sends, exception records and the scheduled
 * re-init.
 */
public class BackgroundPool {
    /**
     * A ScheduledThreadPoolExecutor never grows past its core size, so at most four tasks run and
     * the rest queue.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(4);

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static class InstanceHolder {
        public static final BackgroundPool instance = new BackgroundPool();
    }
}
