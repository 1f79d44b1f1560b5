/*
 * Posts Runnables to the main thread through one Handler bound to the main Looper at construction.
 * A lazily built holder supplies a shared instance.
 */
package ad.web;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    public final Handler mainHandler;

    public static class MainThreadPosterHolder {
        public static final MainThreadPoster instance = new MainThreadPoster();
    }

    public MainThreadPoster() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable r) {
        if (this.mainHandler != null) {
            this.mainHandler.post(r);
        }

    }
}
