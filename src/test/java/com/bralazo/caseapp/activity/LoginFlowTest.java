/*
 * Drives the login screen HCLoginMainAc against an AppBackend whose address reaches the app
 * through the caseapp.base.url property. The tests check the guest login body, the stored session,
 * uid and user info, the toast, the web page opened afterwards, the agreement gate, a share deep
 * link and tap debouncing. await idles the main looper so queued callbacks run, and freshTapGuard
 * resets AppGuard's static last tap before a screen opens.
 */
package com.bralazo.caseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralazo.caseapp.bean.UserInfoBaseBean;
import com.bralazo.caseapp.base.HCApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.device.PrefsManager;
import config.AppConstants;
import standin.AppBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private AppBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new AppBackend();
        System.setProperty("caseapp.base.url", backend.baseUrl());
        // The deep-link map is static, so it is cleared here to keep one test's data out of the
        // next.
        HCApplication.appsFlyerData = null;
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("caseapp.base.url");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 × 20 ms = 6 s, idling the main looper each time, and the final assertion
        // fails if the condition never holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Robolectric starts each test's clock at the same time while AppGuard's last tap stays from
     * the test before; a new app process starts without one.
     */
    static void freshTapGuard() throws ReflectiveOperationException {
        // The field is static, so setLong takes null as its target; -1000 places the last pass
        // well before the restarted clock.
        java.lang.reflect.Field lastPass = app.device.AppGuard.class.getDeclaredField("lastPass");
        lastPass.setAccessible(true);
        lastPass.setLong(null, -1000L);
    }

    /** Opens the login screen with the guest switch on, as a stored setting would. */
    static HCLoginMainAc openWithGuestSwitch() throws ReflectiveOperationException {
        freshTapGuard();
        // Storing "1" under the switch key is what turns the guest switch on before the screen is
        // created.
        PrefsManager.getInstance().putString(AppConstants.NO_LOGIN_SWITCH_KEY, "1");
        return Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
    }

    @Test
    public void guestLoginFromAFreshInstallOpensTheUsersPage() throws Exception {
        freshTapGuard();
        HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
        // With no stored switch the guest button is visible, and the tap below logs in without the
        // agreement being ticked.
        assertEquals(View.VISIBLE, login.noLogin.getVisibility());
        login.noLogin.performClick();
        await(login::isFinishing);

        assertEquals(1, backend.users.size());
        JSONObject user = backend.users.values().iterator().next();
        JSONObject sent = backend.loginBodies.get(0);
        // A guest login sends ltype 3 with the name "guest", the app's bundle and a non-empty
        // appsflyerId.
        assertEquals(3, sent.getJSONObject("ggOrFbUserInfo").getInt("ltype"));
        assertEquals("guest", sent.getJSONObject("ggOrFbUserInfo").getString("name"));
        assertEquals("com.bralazo.caseapp", sent.getString("bundle"));
        assertTrue(sent.getString("appsflyerId").length() > 0);
        // The session, uid and user info saved locally must match the user the backend created.
        assertEquals(user.getString("session"), PrefsManager.getInstance().getString(AppConstants.SESSION_KEY, null));
        assertEquals(user.getString("uid"), PrefsManager.getInstance().getString(AppConstants.UID_KEY, null));
        UserInfoBaseBean stored = (UserInfoBaseBean) PrefsManager.getInstance().getObject(AppConstants.USER_INFO_KEY);
        assertEquals(user.getString("uid"), stored.getUser().getUid());
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HCWebViewAc.class.getName(), next.getComponent().getClassName());
        HCWebViewAc web = Robolectric.buildActivity(HCWebViewAc.class, next).setup().get();
        String page = shadowOf(web.idWebview).getLastLoadedUrl();
        // The web screen loads the base URL with the session as a query parameter.
        assertEquals(backend.baseUrl() + "?session=" + user.getString("session"), page);
        // Fetching that page from the backend confirms the session resolves to the guest user.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Hello, guest"));
        assertEquals("Happy Case", web.toolbarTitle.getText().toString());
    }

    @Test
    public void storedGuestIdOutlivesTheScreensClearAndIsSent() throws Exception {
        freshTapGuard();
        // The guest id is stored before the screen opens, and the screen's clearing of stored data
        // must leave it in place to be sent as userId.
        PrefsManager.getInstance().putString(AppConstants.GUEST_ID_KEY, "g-55");
        HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
        login.noLogin.performClick();
        await(() -> backend.loginBodies.size() == 1);
        assertEquals("g-55", backend.loginBodies.get(0).getJSONObject("ggOrFbUserInfo").getString("userId"));
    }

    @Test
    public void untickedAgreementShowsThePrivacyToastAndSendsNothing() throws Exception {
        HCLoginMainAc login = openWithGuestSwitch();
        login.noLogin.performClick();
        assertEquals("Please read and agree to the Terms of Service and Privacy Policy first.", ShadowToast.getTextOfLatestToast());
        // Neither button may start an activity while the agreement is unticked.
        login.googleLogin.performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        // The pause and idle give any stray request time to arrive before the test checks that
        // none did and the screen is still open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.loginBodies.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void shareDeepLinkSendsTheInviterAsPuid() throws Exception {
        HCApplication.appsFlyerData = new java.util.HashMap<>();
        // deep_link_sub1 marks the link as a share, and deep_link_sub3 carries the inviter, which
        // must be sent as puid and saved on the new user.
        HCApplication.appsFlyerData.put("deep_link_sub1", "share_type");
        HCApplication.appsFlyerData.put("deep_link_sub3", "u-777");
        HCLoginMainAc login = openWithGuestSwitch();
        // Tapping the radio ticks the agreement so the guest tap can proceed.
        login.radio.performClick();
        login.noLogin.performClick();
        await(() -> backend.loginBodies.size() == 1);
        JSONObject sent = backend.loginBodies.get(0);
        assertEquals("u-777", sent.getString("puid"));
        assertEquals("share_type", sent.getJSONObject("appsflyerData").getString("deep_link_sub1"));
        await(login::isFinishing);
        assertEquals("u-777", backend.users.values().iterator().next().getString("puid"));
    }

    @Test
    public void secondTapWithinASecondIsIgnored() throws Exception {
        HCLoginMainAc login = openWithGuestSwitch();
        login.radio.performClick();
        // Two taps in quick succession must produce only one login request.
        login.noLogin.performClick();
        login.noLogin.performClick();
        await(login::isFinishing);
        assertEquals(1, backend.loginBodies.size());
    }
}
