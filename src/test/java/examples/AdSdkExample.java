/*
 * Runs a host app of the ad SDK end to end under Robolectric, printing each listener callback.
 * androidx startup is run first, the advertising id service is bound to a fixed id, and an
 * AdServer serves one placement with its icon page, icon image and template page. initAsync starts
 * setup, and the test waits until the SDK and placement 101 are ready. The icon WebView's
 * JavaScript bridge is read before and after the page-finished callback. openInteractive then
 * starts InteractiveActivity, which is taken through its lifecycle to destruction. The SDK works
 * on its own threads, so the main looper is idled between short sleeps to run its callbacks.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.web.IconWebView;
import ad.web.InteractiveManager;
import ad.web.ModuleCache;
import ad.web.PlacementJsInterface;
import ad.web.Sdk;
import androidx.startup.InitializationProvider;
import error.AdError;
import listener.AdListener;
import standin.AdServer;
import standin.AdvertisingIdService;
import tech.sylelin.sdk.ui.activity.InteractiveActivity;

/** A host app of the ad SDK against the ad-server stand-in, printing the listener's callbacks (see README). */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Running InitializationProvider triggers the androidx startup initializers registered
        // under this authority, as the platform does when the app process starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.bralazo.caseapp.androidx-startup");
        // Binding the advertising id Intent is routed to an in-process service that reports the id
        // example-ad-id, with false as its second argument.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService("example-ad-id", false));
        AdServer server = new AdServer();
        // The SDK looks up its config at this address on the AdServer.
        System.setProperty("sylelin.lookup.url", server.lookupUrl());
        // Placement 101 uses template 3 and has preload set. entrUrl points to the icon page,
        // plmtEntr describes the 64 by 64 icon image, and tmplUrl is a page on the same server.
        JSONObject placement = new JSONObject().put("plmtId", 101).put("tmplId", 3).put("preload", 1)
                .put("entrUrl", server.putFile("/files/icon.html", "<img src=icon.png>".getBytes()))
                .put("tmplUrl", server.origin() + "/pages/wheel.html")
                .put("plmtEntr", new JSONObject().put("url", server.putFile("/files/icon.png", new byte[2048])).put("crvId", 9).put("w", 64).put("h", 64));
        // The app key registered here must match the one given to initAsync below.
        server.addApp("example-app-key", "a", 60, new JSONArray().put(placement));

        // The listener is set before initAsync so the init callbacks have somewhere to go.
        Sdk.getInstance().listener = new AdListener() {
            @Override public void onInitSuccess() { System.out.println("listener: init success, placements " + Sdk.getInstance().placementConfig.placements); }
            @Override public void onInitFailed(AdError error) { System.out.println("listener: init failed " + error); }
            @Override public void onIconShown(String id) { System.out.println("listener: icon shown " + id); }
            @Override public void onShowIconFailed(String id, AdError error) { System.out.println("listener: icon failed " + id + " " + error); }
            @Override public void onIconClicked(String id) { System.out.println("listener: icon clicked " + id); }
            @Override public void onInteractiveOpenFailed(String id, AdError error) { System.out.println("listener: open failed " + id + " " + error); }
            @Override public void onInteractiveOpen(String id) { System.out.println("listener: interactive open " + id); }
            @Override public void onLoadIconFailed(String id, AdError error) { System.out.println("listener: icon page failed " + id + " " + error); }
            @Override public void onInteractiveClosed(String id) { System.out.println("listener: interactive closed " + id); }
        };
        InteractiveManager.Singleton.initAsync("example-app-key");
        // If the condition never holds, the wait simply ends after five seconds and the steps
        // below run anyway.
        idleUntil(() -> Sdk.getInstance().isReady() && InteractiveManager.Singleton.isInteractiveReady("101"));

        IconWebView icon = ModuleCache.getModule("101");
        // The icon page's bridge is registered on the WebView under the name yLink.
        PlacementJsInterface bridge = (PlacementJsInterface) shadowOf(icon).getJavascriptInterface("yLink");
        System.out.println("icon page " + shadowOf(icon).getLastLoadedUrl() + ", icon address " + bridge.getPlacement());
        // Robolectric's WebView loads nothing by itself, so the page-finished callback is fired by
        // hand; the placement is printed before and after it to show what the callback changes.
        shadowOf(icon).getWebViewClient().onPageFinished(icon, shadowOf(icon).getLastLoadedUrl());
        idle();
        System.out.println("icon address once loaded: " + bridge.getPlacement());

        // Opening the interactive page starts an activity through the application, and the Intent
        // it started is taken to build InteractiveActivity.
        bridge.openInteractive();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<InteractiveActivity> page = Robolectric.buildActivity(InteractiveActivity.class, started).setup();
        idle();
        System.out.println("interactive page loads " + shadowOf(page.get().webPage.webView).getLastLoadedUrl());
        // The page is taken down to destroy and the looper is idled so its close callback prints
        // before the server stops.
        page.pause().stop().destroy();
        idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the five-second limit; the condition is checked before each
        // sleep, so a condition that is already true returns at once.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper for half a second, for callbacks posted from the SDK's threads. */
    private static void idle() throws InterruptedException {
        // 25 rounds of 20 ms give the half second; the sleeps let other threads post work that the
        // following idle then runs.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
