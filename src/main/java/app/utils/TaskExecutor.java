/*
 * Wraps a ScheduledThreadPoolExecutor with five core threads. Rejected tasks are logged and then
 * dropped without any error reaching the caller.
 */
package app.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
  private ScheduledThreadPoolExecutor scheduler = null;
  private ThreadPoolExecutor.DiscardPolicy rejectionPolicy = null;
  
  /**
   * Package-private, so only code in app.utils, such as AppExecutors, can create instances.
   */
  TaskExecutor() {
    rejectionPolicy = new ThreadPoolExecutor.DiscardPolicy();
    scheduler = new ScheduledThreadPoolExecutor(5);
    scheduler.setKeepAliveTime(30, TimeUnit.SECONDS);
    scheduler.setMaximumPoolSize(30);
    scheduler.setRejectedExecutionHandler((runnable, threadPoolExecutor) -> TaskExecutor.this.onTaskRejected(runnable, threadPoolExecutor));
  }
  
  private void onTaskRejected(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
    Logger.logError("Executor Rejected");
    // DiscardPolicy drops the task silently. A rejected runnable never runs, and execute still
    // returns normally.
    rejectionPolicy.rejectedExecution(runnable, threadPoolExecutor);
  }
  
  public void execute(Runnable runnable) {
    scheduler.execute(runnable);
  }
}
