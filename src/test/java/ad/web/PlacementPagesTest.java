package ad.web;

import static ad.web.AdSdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.Map;

import standin.AdServer;
import tech.sylelin.sdk.ui.activity.InteractiveActivity;

@RunWith(RobolectricTestRunner.class)
public class PlacementPagesTest {
    private final AdSdkTestSupport.RecordingListener listener = new AdSdkTestSupport.RecordingListener();
    private AdServer server;
    private JSONObject placement;

    @Before
    public void setUp() throws Exception {
        server = AdSdkTestSupport.start(listener);
        placement = AdSdkTestSupport.placement(server, 303, 1);
        AdSdkTestSupport.initWith(server, "app-key-303", "a", placement);
        await(() -> listener.calls.contains("initSuccess"));
        await(() -> WebViewPool.InstanceHolder.instance.webViews.containsKey("303"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("sylelin.lookup.url");
        ModuleCache.modules = null;
    }

    private ActivityController<InteractiveActivity> openInteractive() {
        PlacementJsInterface icon = (PlacementJsInterface) shadowOf(ModuleCache.getModule("303")).getJavascriptInterface("yLink");
        icon.openInteractive();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InteractiveActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(InteractiveActivity.class, started).setup();
    }

    @Test
    public void iconGivesTheRemoteAddressUntilTheCachedFileIsWhole() throws Exception {
        IconWebView iconView = ModuleCache.getModule("303");
        assertEquals(placement.getString("entrUrl"), shadowOf(iconView).getLastLoadedUrl());
        PlacementJsInterface icon = (PlacementJsInterface) shadowOf(iconView).getJavascriptInterface("yLink");
        String remote = placement.getJSONObject("plmtEntr").getString("url");
        assertEquals(remote, icon.getPlacement());

        await(() -> PrefsReader.getLongPref(FileKeys.keyFor(remote)) == 3000);
        assertEquals(remote, icon.getPlacement());
        shadowOf(iconView).getWebViewClient().onPageFinished(iconView, placement.getString("entrUrl"));
        assertFalse(iconView.loading);
        assertEquals("file://" + CacheFiles.resolveFile(remote).getAbsolutePath(), icon.getPlacement());
        await(() -> listener.calls.contains("iconShown:303"));
    }

    @Test
    public void tapOpensTheInteractivePageAndCloseIsReported() throws Exception {
        assertTrue(InteractiveManager.Singleton.isInteractiveReady("303"));
        ActivityController<InteractiveActivity> controller = openInteractive();
        InteractiveActivity page = controller.get();
        await(() -> listener.calls.contains("iconClicked:303") && listener.calls.contains("open:303"));
        assertEquals(placement.getString("tmplUrl"), shadowOf(page.webPage.webView).getLastLoadedUrl());
        assertEquals(7, page.tmplId);

        JsBridge bridge = (JsBridge) shadowOf(page.webPage.webView).getJavascriptInterface("yLink");
        assertEquals(placement.toString(), new JSONObject(bridge.getPlacement()).toString());
        assertEquals("app-key-303", new JSONObject(bridge.getBaseRequestFiled()).getString("appKey"));
        bridge.event("swipe", 10, 20, 300);
        await(() -> AdSdkTestSupport.hasEvent(server, "swipe"));
        bridge.closeActivity();
        assertTrue(page.isFinishing());
        controller.destroy();
        await(() -> listener.calls.contains("closed:303"));
    }

    @Test
    public void sdkApiAnswerComesBackIntoThePage() throws Exception {
        InteractiveActivity page = openInteractive().get();
        JsBridge bridge = (JsBridge) shadowOf(page.webPage.webView).getJavascriptInterface("yLink");
        bridge.requestSdkAPI(server.origin() + "/sdk/api/reward", "{\"coins\":5}", true);
        await(() -> shadowOf(page.webPage.webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(page.webPage.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onMessage({ type: \"onResponse\", url: \"" + server.origin() + "/sdk/api/reward\""));
        assertTrue(js, js.contains("\\u0022coins\\u0022:5"));
        assertEquals(5, server.apiRequests.get(0).getJSONObject("body").getInt("coins"));

        // A page holds ciphertext as Base64 text: what it encrypts reaches the server whole, and
        // what the server sealed decrypts to the plain bytes, in Base64.
        String sealed = bridge.encrypt("reward: 5 coins");
        assertEquals("reward: 5 coins", new String(AdServer.decryptRequest("app-key-303", Base64.decode(sealed, Base64.DEFAULT)), "UTF-8"));
        String answer = Base64.encodeToString(AdServer.encrypt("app-key-303", AdServer.gzip("reward: 6 coins".getBytes("UTF-8"))), Base64.DEFAULT);
        assertEquals("reward: 6 coins", new String(Base64.decode(bridge.decrypt(answer), Base64.DEFAULT), "UTF-8"));
    }

    @Test
    public void failedLoadOfTheShownPageReachesTheListener() throws Exception {
        InteractiveActivity page = openInteractive().get();
        shadowOf(page.webPage.webView).getWebViewClient().onReceivedError(page.webPage.webView, request(placement.getString("tmplUrl")), error());
        await(() -> listener.calls.contains("openFailed:303"));
        assertEquals(10011, listener.lastError.getCode());
        assertFalse(InteractiveManager.Singleton.isInteractiveReady("303"));
    }

    @Test
    public void unknownPlacementFailsToOpen() throws Exception {
        assertFalse(InteractiveManager.Singleton.isInteractiveReady("999"));
        InteractiveLauncher.open("999", 1);
        await(() -> listener.calls.contains("openFailed:999"));
        assertEquals(10008, listener.lastError.getCode());
        assertEquals(null, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedPageReloadsWhenConnectivityReturns() throws Exception {
        PlacementWebView page = WebViewPool.InstanceHolder.instance.webViews.get("303");
        await(() -> page.currentPlacement != null);
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, request(placement.getString("tmplUrl")), error());
        assertEquals(4, page.loadState);
        assertFalse(InteractiveManager.Singleton.isInteractiveReady("303"));
        page.webView.loadUrl("about:blank");

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> placement.optString("tmplUrl").equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertEquals(1, page.loadState);
        assertTrue(InteractiveManager.Singleton.isInteractiveReady("303"));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
