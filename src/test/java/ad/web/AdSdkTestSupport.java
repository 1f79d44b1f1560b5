package ad.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.startup.InitializationProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import error.AdError;
import listener.AdListener;
import standin.AdServer;
import standin.AdvertisingIdService;

/** A host app's set-up for the SDK tests: the ad-server and advertising-id stand-ins, and a listener that records. */
class AdSdkTestSupport {
    static final String AD_ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    static class RecordingListener implements AdListener {
        /**
         * Copy-on-write so calls arriving on other threads can be added while await reads the
         * list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        volatile AdError lastError;

        /**
         * The error is stored before the call is added, so a test that sees a call also sees its
         * error; a null error leaves the earlier one in place.
         */
        private void record(String call, AdError error) {
            if (error != null) {
                lastError = error;
            }
            calls.add(call);
        }

        @Override public void onInitSuccess() { record("initSuccess", null); }
        @Override public void onInitFailed(AdError error) { record("initFailed:" + error.getCode(), error); }
        @Override public void onIconShown(String id) { record("iconShown:" + id, null); }
        @Override public void onShowIconFailed(String id, AdError error) { record("showIconFailed:" + id, error); }
        @Override public void onIconClicked(String id) { record("iconClicked:" + id, null); }
        @Override public void onInteractiveOpenFailed(String id, AdError error) { record("openFailed:" + id, error); }
        @Override public void onInteractiveOpen(String id) { record("open:" + id, null); }
        @Override public void onLoadIconFailed(String id, AdError error) { record("iconFailed:" + id, error); }
        @Override public void onInteractiveClosed(String id) { record("closed:" + id, null); }
    }

    /** Points the SDK at a fresh ad server and this test's application, as a new app start would. */
    static AdServer start(RecordingListener listener) throws Exception {
        AdServer server = new AdServer();
        // Set before the SDK starts so its lookup reaches this server; the tests' tearDown clears
        // it.
        System.setProperty("sylelin.lookup.url", server.lookupUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService"),
                new AdvertisingIdService(AD_ID, false));
        startWorkManager();
        // The SDK's singletons outlive a test within one JVM, so the fields an earlier run filled
        // are reset here and the initializer's state is forced to 1.
        Sdk.getInstance().application = null;
        Sdk.getInstance().filesDirPath = null;
        Sdk.getInstance().placementConfig = null;
        Sdk.getInstance().mode = null;
        SdkPrefs.prefs = null;
        SdkInitializer.InstanceHolder.INSTANCE.state = 1;
        WebViewPool.InstanceHolder.instance.webViews.clear();
        Sdk.getInstance().listener = listener;
        return server;
    }

    /**
     * Android creates the manifest's androidx.startup provider, which starts WorkManager, when the
     * process starts; Robolectric creates no providers, so the test does, once per process.
     */
    private static void startWorkManager() {
        try {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.bralazo.caseapp.androidx-startup");
        } catch (RuntimeException alreadyStarted) {
            // WorkManager keeps the instance from the first start.
        }
    }

    /** A placement as the server lists it: icon page, icon image and interactive page on the server. */
    static JSONObject placement(AdServer server, int id, int preload) throws JSONException {
        // The icon image is 3000 bytes, the size the icon test waits to see cached; tmplId 7 and
        // crvId 55 are values the tests assert.
        return new JSONObject().put("plmtId", id).put("pubAppId", "pub-1").put("tmplId", 7).put("preload", preload)
                .put("entrUrl", server.putFile("/files/icon" + id + ".html", "<img id=icon>".getBytes()))
                .put("tmplUrl", server.origin() + "/pages/interactive" + id + ".html")
                .put("plmtEntr", new JSONObject().put("url", server.putFile("/files/icon" + id + ".png", new byte[3000]))
                        .put("crvId", 55).put("w", 80).put("h", 80));
    }

    static void initWith(AdServer server, String appKey, String role, JSONObject... placements) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject placement : placements) {
            list.put(placement);
        }
        server.addApp(appKey, role, 30, list);
        // initAsync returns at once, so callers await initSuccess.
        InteractiveManager.Singleton.initAsync(appKey);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 20 ms, about 20 seconds, idling the main looper each round so
        // posted main-thread work runs; the assert then fails the test if the condition never
        // held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static boolean hasEvent(AdServer server, String name) {
        // Iterates under the list's monitor, so a writer that also locks it cannot change it
        // mid-loop.
        synchronized (server.events) {
            for (JSONObject event : server.events) {
                if (name.equals(event.optString("evName"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
