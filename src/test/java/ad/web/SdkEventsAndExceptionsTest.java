package ad.web;

import static ad.web.AdSdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import standin.AdServer;
import tech.sylelin.sdk.handler.work.ExceptionWorker;

@RunWith(RobolectricTestRunner.class)
public class SdkEventsAndExceptionsTest {
    private final AdSdkTestSupport.RecordingListener listener = new AdSdkTestSupport.RecordingListener();
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = AdSdkTestSupport.start(listener);
        AdSdkTestSupport.initWith(server, "app-key-ev", "a", AdSdkTestSupport.placement(server, 202, 0));
        await(() -> listener.calls.contains("initSuccess"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("sylelin.lookup.url");
    }

    /**
     * Returns the first received event with that evName, or null, reading under the list's lock as
     * hasEvent does.
     */
    private JSONObject event(String name) {
        synchronized (server.events) {
            for (JSONObject event : server.events) {
                if (name.equals(event.optString("evName"))) {
                    return event;
                }
            }
        }
        return null;
    }

    @Test
    public void eventsReachTheServerWithTheirFields() throws Exception {
        // No crvId is passed, yet 55 is expected below: placement 202 carries crvId 55, so the SDK
        // takes it from the placement; the same holds for plmt_view.
        EventTracker.trackCampaignEvent("tap", "button", "202", 7, 31, 41, 51, "{\"k\":1}");
        EventTracker.trackEventWithExtra("plmt_view", "", "202", "");
        EventTracker.trackEvent("custom", "desc", "more");
        await(() -> event("tap") != null && event("plmt_view") != null && event("custom") != null);
        JSONObject tap = event("tap");
        assertEquals("202", tap.getString("plmtId"));
        assertEquals(7, tap.getInt("tmplId"));
        assertEquals(31, tap.getInt("campId"));
        assertEquals(55, tap.getInt("crvId"));
        assertEquals(41, tap.getInt("prId"));
        assertEquals(51, tap.getInt("endCardId"));
        assertEquals("{\"k\":1}", tap.getString("extendData"));
        assertEquals("app-key-ev", tap.getString("appKey"));
        assertEquals(55, event("plmt_view").getInt("crvId"));
        assertEquals("desc", event("custom").getString("evDes"));
        // trackEvent names no placement, so plmtId arrives empty.
        assertEquals("", event("custom").getString("plmtId"));
    }

    @Test
    public void recordedExceptionsAreUploadedThenDeleted() throws Exception {
        ExceptionLogger logger = Sdk.getInstance().getErrorHandler();
        logger.recordException(new IllegalArgumentException("bad placement size"));
        AtomicReference<List<ExceptionRecord>> read = new AtomicReference<>();
        // The query is repeated until it holds the message, since recording and querying may
        // finish after their calls return.
        await(() -> {
            logger.queryExceptions(read::set);
            return read.get() != null && read.get().toString().contains("bad placement size");
        });

        // The SDK's periodic upload is unique work named Logcat-Period with the tag logcat_period.
        List<WorkInfo> periodic = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("Logcat-Period").get();
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());
        assertTrue(periodic.get(0).getTags().contains("logcat_period"));
        // JobScheduler holds the periodic work's job, which runs it through WorkManager's SystemJobService.
        // WorkManager keeps the application it started with, the first SDK test's in this JVM.
        Context workContext = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getApplicationContext();
        JobScheduler scheduler = workContext.getSystemService(JobScheduler.class);
        // Waits until WorkManager has handed the periodic work to JobScheduler as exactly one
        // pending job.
        await(() -> scheduler.getAllPendingJobs().size() == 1);
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(SystemJobService.class.getName(), job.getService().getClassName());
        // A device's JobScheduler takes only a job whose service the manifest declares with this permission.
        assertEquals("android.permission.BIND_JOB_SERVICE", workContext.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        // The job's extras tie it to the periodic work's id and mark it as periodic.
        assertEquals(periodic.get(0).getId().toString(), job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
        assertTrue(job.getExtras().getBoolean("EXTRA_IS_PERIODIC"));
        // WorkManager runs the periodic request's worker; here the test runs it at once.
        WorkerParameters params = new WorkerParameters(periodic.get(0).getId(), Data.EMPTY, periodic.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 1, Executors.newSingleThreadExecutor(), null, null, null, null);
        // Success with one upload means the post got 200 and the deletes ran; an empty log would
        // also succeed but send nothing, which the next check rules out.
        assertEquals(ListenableWorker.Result.success(), new ExceptionWorker(RuntimeEnvironment.getApplication(), params).doWork());
        assertEquals(1, server.exceptionUploads.size());
        JSONArray uploaded = server.exceptionUploads.get(0).getJSONArray("exceptions");
        assertTrue(uploaded.toString().contains("bad placement size"));
        // Only the last uploaded record's appKey is checked, against the key this test started
        // with.
        assertEquals("app-key-ev", uploaded.getJSONObject(uploaded.length() - 1).getString("appKey"));
        // Cleared so the wait below needs a new query result, not the list read before the upload.
        read.set(null);
        // Passes once a query no longer finds the message, showing the worker's delete reached the
        // table.
        await(() -> {
            logger.queryExceptions(read::set);
            return read.get() != null && !read.get().toString().contains("bad placement size");
        });
    }
}
