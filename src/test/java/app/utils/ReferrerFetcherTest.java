/*
 * Checks that ReferrerFetcher delivers the referrer string set on
 * InstallReferrerClient.storeReferrer to its callback, and that the callback runs on a thread
 * other than the test thread.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.installreferrer.api.InstallReferrerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ReferrerFetcherTest {
    @Test
    public void referrerReachesTheCallbackOffTheMainThread() throws Exception {
        // The static field must be set before the fetch starts, because the client reports it as
        // the install referrer.
        InstallReferrerClient.storeReferrer = "utm_source=share&utm_medium=app";
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> got = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        ReferrerFetcher.fetchReferrer(RuntimeEnvironment.getApplication(), referrer -> {
            got.set(referrer);
            thread.set(Thread.currentThread());
            done.countDown();
        });
        // The five-second limit makes a callback that never fires fail the test rather than hang
        // it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("utm_source=share&utm_medium=app", got.get());
        // The callback thread is compared with the test thread to prove delivery happens
        // elsewhere.
        assertTrue(thread.get() != Thread.currentThread());
    }
}
