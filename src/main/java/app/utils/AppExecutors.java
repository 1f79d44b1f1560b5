/*
 * An enum singleton that hands out a shared TaskExecutor and posts work to the main thread. Both
 * are held by SoftReference, so after the collector clears them, a new executor or Handler is
 * built on next use.
 */
package app.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public enum AppExecutors {
  Singleton;
  
  public static final Charset UTF_8 = StandardCharsets.UTF_8;
  
  private SoftReference<TaskExecutor> mExecutor = null;
  private SoftReference<Handler> mHandler = null;
  
  /**
   * Synchronized so that two threads can't each build an executor. A rebuilt executor is a
   * separate new thread pool.
   */
  public synchronized TaskExecutor getExecutor() {
    TaskExecutor executor = mExecutor == null ? null : mExecutor.get();
    if (executor == null) {
      executor = new TaskExecutor();
      mExecutor = new SoftReference<>(executor);
    }
    return executor;
  }
  
  public void runOnUiThread(Runnable r) {
    if (mHandler == null || mHandler.get() == null) {
      mHandler = new SoftReference<>(new Handler(Looper.getMainLooper()));
    }
    // Even a zero delay posts to the queue, so r runs later on the main thread, even when called
    // from it.
    mHandler.get().postDelayed(r, 0);
  }
  
  public void runOnUiThreadDelayed(Runnable r, long time) {
    if (mHandler == null || mHandler.get() == null) {
      mHandler = new SoftReference<>(new Handler(Looper.getMainLooper()));
    }
    mHandler.get().postDelayed(r, time);
  }
  
}
