/*
 * Sends four log calls through a breadcrumb logger to a local collector and prints each event the
 * collector receives as indented JSON. One of the calls is an error whose cause is nested, and
 * another is a fatal from a tag-scoped logger.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sentry.BreadcrumbLogger;
import sentry.Logger;
import sentry.TagMap;
import standin.SentryCollector;

/** Logs through the error logger to the collector stand-in and prints what it received (see README). */
@RunWith(RobolectricTestRunner.class)
public class ErrorLoggerExample {
    @Test
    public void run() throws Exception {
        SentryCollector collector = new SentryCollector();
        // The collector's store address is set before the logger is built and before any log call.
        System.setProperty("sentry.collector.url", collector.storeUrl());
        BreadcrumbLogger logger = new BreadcrumbLogger(new DeviceFacts(RuntimeEnvironment.getApplication(), "1001"), "Example", "info,warn,error,fatal");
        logger.logInfo("Login", "login screen opened");
        logger.logWarn("Login", "slow answer from backend");
        logger.logErrorThrowable("Login", "login failed", new RuntimeException("request failed", new java.net.SocketTimeoutException("read timed out")));
        Logger scoped = logger.withScope(new TagMap().put("screen", "web").put("build", "example"));
        scoped.logFatal("Web", "page crashed");
        // Polls up to 250 times at 20 ms, about 5 s in all, and idles the main looper each round
        // so posted work runs. It stops at two events, matching the error and fatal calls;
        // ErrorLoggerTest shows that info and warn only leave breadcrumbs.
        for (int i = 0; i < 250 && collector.events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (JSONObject event : collector.events) {
            System.out.println("collector received " + event.getString("level") + " event: " + event.toString(2));
        }
        // Stopped only after the events are printed, because the loop above reads the collector's
        // list.
        collector.stop();
    }
}
