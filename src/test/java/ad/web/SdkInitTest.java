/*
 * Drives SDK initialization end to end against a local ad server that AdSdkTestSupport starts
 * fresh for each test, with every listener callback recorded as a string. The success test follows
 * one init through the request it sends, the parsed placement config, the cached resource files, a
 * re-init scheduled on the background pool, the webview pool, event reporting, a second init and
 * the crash handler the SDK installs. The other tests cover an empty key, an init answer that
 * cannot be decrypted, and a key the server refuses. tearDown stops the server and clears the
 * lookup property that one test points at its own server.
 */
package ad.web;

import static ad.web.AdSdkTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private final AdSdkTestSupport.RecordingListener listener = new AdSdkTestSupport.RecordingListener();
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = AdSdkTestSupport.start(listener);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("sylelin.lookup.url");
    }

    @Test
    public void initLoadsPlacementsResourcesAndReportsSuccess() throws Exception {
        // The default handler is process-wide, so it is saved here and restored in the finally
        // block; otherwise the handler the SDK installs would stay active for every later test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        // The recorder is set before init so the CrashHandler installed during init finds it as
        // the previous handler; the later check that passedOn holds exactly the crash relies on
        // this order.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
        try {
            JSONObject icon = AdSdkTestSupport.placement(server, 101, 1);
            AdSdkTestSupport.initWith(server, "app-key-101", "a", icon);
            await(() -> listener.calls.contains("initSuccess"));

            assertTrue(Sdk.getInstance().isReady());
            Placement placement = Sdk.getInstance().placementConfig.placements.get("101");
            assertEquals(icon.getString("tmplUrl"), placement.tmplUrl);
            assertEquals(55, placement.iconUrlId);
            assertEquals(30, Sdk.getInstance().placementConfig.nextInit);

            JSONObject sent = server.initRequests.get(0);
            Application app = RuntimeEnvironment.getApplication();
            assertEquals("app-key-101", sent.getString("appKey"));
            assertEquals(AdSdkTestSupport.AD_ID, sent.getString("gaid"));
            // Each expected value comes from the same detector on the test machine, so these
            // checks prove the fields are passed through as found, whatever the host's actual
            // state.
            assertEquals(EmulatorDetector.isEmulator() ? 1 : 0, sent.getInt("emulator"));
            assertEquals(VpnDetector.isVpnActive(app) ? 1 : 0, sent.getInt("vpn"));
            assertEquals(DeviceInfo.getCountryCode(app), sent.getString("country"));
            assertEquals(DeviceInfo.getNetworkOperator(), sent.getString("operator"));
            assertEquals(DeviceInfo.isRooted() ? 1 : 0, sent.getInt("root"));

            String iconUrl = icon.getJSONObject("plmtEntr").getString("url");
            File iconFile = CacheFiles.resolveFile(iconUrl);
            // Both the file length and the length stored under the key FileKeys derives from the
            // URL must reach 3000 before the icon counts as fully cached.
            await(() -> iconFile.length() == 3000 && PrefsReader.getLongPref(FileKeys.keyFor(iconUrl)) == 3000);
            File iconPage = CacheFiles.resolveFile(icon.getString("entrUrl"));
            await(() -> iconPage.length() == "<img id=icon>".length());
            assertArrayEquals("<img id=icon>".getBytes(), Files.readAllBytes(iconPage.toPath()));

            boolean reinitScheduled = false;
            // getDelay truncates to whole minutes, so a task due in 30 minutes that was queued a
            // moment ago reports 29; the 29 to 30 window matches the nextInit of 30 checked above.
            for (Runnable task : Sdk.getInstance().getBackgroundPool().executor.getQueue()) {
                long minutes = ((Delayed) task).getDelay(TimeUnit.MINUTES);
                reinitScheduled |= minutes >= 29 && minutes <= 30;
            }
            assertTrue(reinitScheduled);
            assertTrue(WebViewPool.InstanceHolder.instance.webViews.containsKey("101"));
            await(() -> AdSdkTestSupport.hasEvent(server, "on_init_suc"));

            // Calling init again with the same key while ready must report success a second time,
            // yet initRequests stays at one, so no second request goes out.
            InteractiveManager.initSync("app-key-101");
            await(() -> Collections.frequency(listener.calls, "initSuccess") == 2);
            assertEquals(1, server.initRequests.size());

            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertSame(CrashHandler.class, installed.getClass());
            // The handler is called directly rather than by throwing, so the test thread survives;
            // the crash must both reach passedOn unchanged and be logged by ExceptionLogger.
            IllegalStateException crash = new IllegalStateException("crashed in host");
            installed.uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), passedOn);
            List<ExceptionRecord> records = new CopyOnWriteArrayList<>();
            // run() executes the query on this thread and hands the records to records::addAll, so
            // they can be read at once; the newest record must carry the crash message.
            new QueryTask(ExceptionLogger.InstanceHolder.instance, records::addAll).run();
            assertTrue(records.get(records.size() - 1).exception.contains("crashed in host"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void emptyAppKeyFailsWith10001() throws Exception {
        // With an empty key init fails with 10001 before any request reaches the server.
        InteractiveManager.initSync("");
        await(() -> listener.calls.contains("initFailed:10001"));
        assertFalse(Sdk.getInstance().isReady());
        assertTrue(server.initRequests.isEmpty());
    }

    @Test
    public void answerThatDoesNotDecryptFailsInitWithoutACrash() throws Exception {
        // Port 0 lets the system pick a free port, and the origin is built from the port actually
        // bound.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String origin = "http://127.0.0.1:" + fake.getAddress().getPort();
        // The lookup answers with no body, since a length of -1 sends none, and only an Origin
        // header pointing back at this server, so init requests land on the noise handler below.
        fake.createContext("/lookup", exchange -> {
            exchange.getResponseHeaders().set("Origin", origin);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        fake.createContext("/sdk/init", exchange -> {
            // Seed 7 gives the same 64 bytes on every run, so a failure repeats exactly.
            byte[] noise = new byte[64];
            new java.util.Random(7).nextBytes(noise);
            exchange.sendResponseHeaders(200, noise.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(noise);
            }
        });
        fake.start();
        try {
            System.setProperty("sylelin.lookup.url", origin + "/lookup");
            InteractiveManager.initSync("app-key-x");
            // Init must end in failure 10003 and leave the SDK not ready, with the initializer's
            // state at 4.
            await(() -> listener.calls.contains("initFailed:10003"));
            assertFalse(Sdk.getInstance().isReady());
            assertEquals(4, SdkInitializer.InstanceHolder.INSTANCE.state);
        } finally {
            fake.stop(0);
        }
    }

    @Test
    public void unknownAppKeyIsRefused() throws Exception {
        InteractiveManager.initSync("not-registered");
        // The server rejects this key; the failure code is 10005 and the error message must
        // mention the HTTP status 401.
        await(() -> listener.calls.contains("initFailed:10005"));
        assertTrue(listener.lastError.getMessage().contains("401"));
    }
}
