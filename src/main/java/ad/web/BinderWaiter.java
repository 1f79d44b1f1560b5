/*
 * Hands a bound service's IBinder from the connection callback to a thread blocked in
 * waitForBinder, using a one-slot queue. Each instance supports only one wait.
 */
package ad.web;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class BinderWaiter implements ServiceConnection {
  public boolean bound = false;
  public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<IBinder>(1);

  /**
   * Blocks until onServiceConnected has put a binder. A second call throws IllegalStateException,
   * even if the first call already got its binder.
   */
  public IBinder waitForBinder() throws InterruptedException {
    // The binder may be waited for only once.
    if (bound) {
      throw new IllegalStateException();
    }
    bound = true;

    return (IBinder) binderQueue.take();
  }

  public void onServiceConnected(ComponentName name, IBinder binder) {
    try {
      // With capacity 1, a second connection arriving before take blocks here until the waiter
      // takes the first binder.
      binderQueue.put(binder);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  public void onServiceDisconnected(ComponentName name) {}
}
