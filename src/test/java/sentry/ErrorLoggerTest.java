/*
 * Tests the breadcrumb logger and the upload task against a local collector. Each test gets a new
 * collector and a logger pointed at it, logs, and then waits for the collector while idling the
 * main looper. It then checks the JSON the collector received: which levels send events, the
 * ten-breadcrumb window, the exception chain and its frames, scoped tags, and upload progress.
 * tearDown stops the collector after each test.
 */
package sentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import examples.DeviceFacts;
import standin.SentryCollector;

@RunWith(RobolectricTestRunner.class)
public class ErrorLoggerTest {
    private SentryCollector collector;
    private BreadcrumbLogger logger;

    @Before
    public void setUp() throws Exception {
        collector = new SentryCollector();
        // collectorUrl is static, so it applies to every logger a test makes, including the extra
        // ones in levelsOutsideTheEnabledOnesLeaveNoBreadcrumb.
        JsonUtils.collectorUrl = collector.storeUrl();
        // The enabled levels leave out debug, which is why the debug call in the first test leaves
        // no breadcrumb.
        logger = new BreadcrumbLogger(new DeviceFacts(RuntimeEnvironment.getApplication(), "u42"), "App Log", "info,warn,error,fatal");
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    /**
     * Polls up to 250 times at 20 ms and idles the main looper each round so posted sends run. It
     * then asserts the exact count, so an extra event also fails, and returns the count-th event,
     * counting from one.
     */
    private JSONObject awaitEvent(int count) throws Exception {
        for (int i = 0; i < 250 && collector.events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, collector.events.size());
        return collector.events.get(count - 1);
    }

    @Test
    public void errorWithCauseIsSentWithTheLastTenBreadcrumbs() throws Exception {
        // Twelve info calls, a debug call that is dropped, and the error make 13 breadcrumbs. The
        // event keeps the last ten: steps 4 to 12, then the error's own crumb at index 9.
        for (int i = 1; i <= 12; i++) {
            logger.logInfo("Screen", "step " + i);
        }
        logger.logDebug("Screen", "debug is not enabled");
        // The assertions below expect category "Net Work" to become "net.work" and "Screen" to
        // become "screen", that is, lowercased with the space turned into a dot.
        logger.logErrorThrowable("Net Work", "login failed", new IllegalStateException("bad state", new java.io.IOException("socket closed")));
        JSONObject event = awaitEvent(1);

        assertEquals("error", event.getString("level"));
        assertEquals("login failed", event.getJSONObject("message").getString("formatted"));
        assertEquals("u42", event.getJSONObject("user").getString("id"));
        assertEquals("corvid.java.android", event.getJSONObject("sdk").getString("name"));
        assertEquals("Android", event.getJSONObject("contexts").getJSONObject("os").getString("name"));
        assertEquals("com.bralazo.caseapp", event.getJSONObject("contexts").getJSONObject("app").getString("app_identifier"));

        // The innermost cause comes first. The IOException is at index 0 and the wrapping
        // IllegalStateException at index 1, with the simple class name as type and the package as
        // module.
        JSONArray exceptions = event.getJSONObject("exception").getJSONArray("values");
        assertEquals(2, exceptions.length());
        assertEquals("socket closed", exceptions.getJSONObject(0).getString("value"));
        assertEquals("IllegalStateException", exceptions.getJSONObject(1).getString("type"));
        assertEquals("java.lang", exceptions.getJSONObject(1).getString("module"));
        // Frames run from the outermost call to the innermost. The last frame is this test method,
        // marked in_app, and the first comes from outside the test and is not.
        JSONArray frames = exceptions.getJSONObject(1).getJSONObject("stacktrace").getJSONArray("frames");
        JSONObject ownFrame = frames.getJSONObject(frames.length() - 1);
        assertEquals("sentry.ErrorLoggerTest", ownFrame.getString("module"));
        assertTrue(ownFrame.getBoolean("in_app"));
        assertTrue(!frames.getJSONObject(0).getBoolean("in_app"));

        JSONArray crumbs = event.getJSONObject("breadcrumbs").getJSONArray("values");
        assertEquals(10, crumbs.length());
        assertEquals("step 4", crumbs.getJSONObject(0).getString("message"));
        assertEquals("screen", crumbs.getJSONObject(0).getString("category"));
        assertEquals("error", crumbs.getJSONObject(9).getString("type"));
        assertEquals("net.work", crumbs.getJSONObject(9).getString("category"));
    }

    @Test
    public void levelsOutsideTheEnabledOnesLeaveNoBreadcrumb() throws Exception {
        // Only error is enabled, so the info and warn calls add nothing and the event carries one
        // breadcrumb, its own. The user id here is null.
        BreadcrumbLogger quiet = new BreadcrumbLogger(new DeviceFacts(RuntimeEnvironment.getApplication(), null), "t", "error");
        quiet.logInfo("a", "info");
        quiet.logWarn("a", "warn");
        quiet.logError("a", "boom");
        JSONObject event = awaitEvent(1);
        assertEquals(1, event.getJSONObject("breadcrumbs").getJSONArray("values").length());

        // An empty level list sends nothing at all. There is no event to wait for, so the test
        // sleeps, idles once and checks that the count is still one.
        new BreadcrumbLogger(new DeviceFacts(RuntimeEnvironment.getApplication(), null), "t", "").logError("a", "off");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collector.events.size());
    }

    @Test
    public void scopedLoggerSendsItsTags() throws Exception {
        // Scopes stack: the second map's step "2" replaces "1" while screen "login" stays.
        Logger scoped = logger.withScope(new TagMap().put("screen", "login").put("step", "1"))
                .withScope(new TagMap().put("step", "2"));
        // warn sends no event, but its breadcrumb carries the scope tags as data.
        scoped.logWarn("Flow", "slow answer");
        scoped.logFatal("Flow", "crashed");
        JSONObject event = awaitEvent(1);
        assertEquals("fatal", event.getString("level"));
        JSONObject extra = event.getJSONObject("extra");
        assertEquals("login", extra.getString("screen"));
        assertEquals("2", extra.getString("step"));
        JSONArray crumbs = event.getJSONObject("breadcrumbs").getJSONArray("values");
        assertEquals("warn", crumbs.getJSONObject(0).getString("level"));
        assertEquals("login", crumbs.getJSONObject(0).getJSONObject("data").getString("screen"));
    }

    @Test
    public void uploadReportsProgressAndResult() throws Exception {
        // The 20000-byte file size becomes the max every progress call must report.
        File file = File.createTempFile("trace", ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[20000]);
        }
        List<Integer> progress = new ArrayList<>();
        AtomicReference<Response> result = new AtomicReference<>();
        // The progress listener receives (current, max) and the result callback receives the
        // Response. The test expects at least three progress calls ending at 20000, a 200 answer
        // whose body echoes the size, and the collector recording the file as name:size.
        new UploadTask(collector.uploadUrl(), file.getPath(), (current, max) -> {
            assertEquals(20000, max);
            progress.add(current);
        }, result::set).execute(new Request[]{new Request("POST", null, null)});
        // Waits on the result instead of the event list, with the same polling and looper idling
        // as awaitEvent.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, result.get().getCode());
        assertNull(result.get().getError());
        assertEquals("{\"size\":20000}", result.get().getBody());
        assertEquals(Integer.valueOf(20000), progress.get(progress.size() - 1));
        assertTrue(progress.size() >= 3);
        assertEquals(file.getName() + ":20000", collector.files.get(0));
    }
}
