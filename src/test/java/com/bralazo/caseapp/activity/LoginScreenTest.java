/*
 * Robolectric tests of the login screen HCLoginMainAc, run against an AppBackend whose address
 * reaches the app through the caseapp.base.url system property. They cover which sign-in buttons
 * are shown, taken from a stored init config or else from the default locale. They also cover the
 * terms link that opens HCOtherWebViewAc, the prompt that cannot be dismissed when the Google Play
 * services package is old, and the events sent to AppsFlyer and to the backend. setUp starts a
 * fresh backend for each test and tearDown stops it, so the property is in place before any
 * activity is built.
 */
package com.bralazo.caseapp.activity;

import static com.bralazo.caseapp.activity.LoginFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.bralazo.caseapp.bean.InitReturnBaseBean;
import com.bralazo.caseapp.bean.InitReturnBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Locale;

import app.device.PrefsManager;
import config.AppConstants;
import standin.AppBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private AppBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new AppBackend();
        // Set before any activity is built, so the screen's requests reach this test's backend.
        System.setProperty("caseapp.base.url", backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared after each test so the address of a stopped backend does not carry into the next
        // test.
        System.clearProperty("caseapp.base.url");
    }

    @Test
    public void initConfigLoginTypeHidesTheMethodsItLeavesOut() {
        InitReturnBean init = new InitReturnBean(0, 1, null, 0, 0, null, null, null);
        // The config is stored under INIT_INFO_KEY before the activity is built, since the screen
        // reads it while starting; login_type "GG" leaves Google as the only offered method.
        init.setCfg(Collections.singletonMap("login_type", "GG"));
        InitReturnBaseBean stored = new InitReturnBaseBean();
        stored.setInitInfo(init);
        PrefsManager.getInstance().putObject(AppConstants.INIT_INFO_KEY, stored);
        HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
        assertEquals(View.VISIBLE, login.googleLogin.getVisibility());
        assertEquals(View.GONE, login.fcLogin.getVisibility());
        // With only Google offered, the no-login entry is INVISIBLE, so it keeps its space in the
        // layout, while Facebook is GONE.
        assertEquals(View.INVISIBLE, login.noLogin.getVisibility());
        // The privacy radio is hidden and already checked, so the user is not asked to tick it.
        assertEquals(View.GONE, login.radio.getVisibility());
        assertTrue(login.radio.isChecked());
        // Reading the config back shows that starting the screen kept the stored value rather than
        // replacing it.
        InitReturnBaseBean kept = (InitReturnBaseBean) PrefsManager.getInstance().getObject(AppConstants.INIT_INFO_KEY);
        assertEquals("GG", kept.getInitInfo().getCfg().get("login_type"));
    }

    @Test
    public void withoutConfigFacebookIsHiddenOnlyInIndonesia() {
        // With no stored config, the locale in_ID (Indonesian, Indonesia) hides Facebook; the
        // finally block restores US so the rest of this test and later tests see the default.
        Locale.setDefault(new Locale("in", "ID"));
        try {
            HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
            assertEquals(View.GONE, login.fcLogin.getVisibility());
        } finally {
            Locale.setDefault(Locale.US);
        }
        // Built again under US, the same screen shows Facebook.
        HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
        assertEquals(View.VISIBLE, login.fcLogin.getVisibility());
    }

    @Test
    public void termsLinkOpensItsPageInTheWebScreen() {
        HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
        Spanned text = (Spanned) login.login_xieyi.getText();
        // The link is found by its visible text, and the span covering its first character is the
        // one clicked.
        int start = text.toString().indexOf("Terms of Service");
        ClickableSpan[] links = text.getSpans(start, start + 1, ClickableSpan.class);
        links[0].onClick(login.login_xieyi);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HCOtherWebViewAc.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.app-portal.example/termofservice.html", opened.getStringExtra("web_url"));

        // The Intent that the link started is handed to the web screen, which must load the same
        // web_url itself and take its title from the link text.
        HCOtherWebViewAc page = Robolectric.buildActivity(HCOtherWebViewAc.class, opened).setup().get();
        assertEquals("https://www.app-portal.example/termofservice.html", shadowOf(page.idWebview).getLastLoadedUrl());
        assertEquals("Terms of Service", page.toolbarTitle.getText().toString());
        // The toolbar back arrow finishes the web screen.
        page.toolbarBack.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void oldPlayServicesGetAnUpdatePromptUntilUpdated() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // This version code is old enough that building the screen raises the update prompt.
        gms.setLongVersionCode(190000000L);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        ActivityController<HCLoginMainAc> controller = Robolectric.buildActivity(HCLoginMainAc.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The prompt cannot be dismissed with back or with a tap outside it.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The main looper is idled so the negative button's work runs before the market Intent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.google.android.gms",
                shadowOf(controller.get()).getNextStartedActivity().getData().toString());

        // A newer package is then installed, and pausing and resuming the screen closes the
        // prompt, so the check also runs on resume and not only at start.
        gms.setLongVersionCode(240000000L);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        controller.pause().resume();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void screenEventsReachAppsFlyerAndTheBackend() throws Exception {
        // loggedEvents is static and outlives each test, so it is cleared before the screen logs
        // its opening event at index 0.
        AppsFlyerLib.loggedEvents.clear();
        HCLoginMainAc login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
        assertEquals("open_login_page", AppsFlyerLib.loggedEvents.get(0)[0]);
        // Tapping the radio sends the privacy-check event; await polls until the backend has both
        // it and the login-page event, since they reach it asynchronously.
        login.radio.performClick();
        await(() -> backend.eventNames().contains("ad_p_login_20230918") && backend.eventNames().contains("ad_check_privacy_20230918"));
    }
}
