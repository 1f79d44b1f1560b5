/*
 * Robolectric tests of Google and Facebook sign-in on HCLoginMainAc. Each test sets static fields
 * on GoogleSignIn and GraphRequest to decide what the sign-in returns. It then taps a button
 * through signIn, which answers the started sign-in Intent with a result code. Finally it checks
 * the login bodies, users and event names recorded by the AppBackend. setUp resets those static
 * fields and builds a fresh activity for every test, so a value left by one test cannot shape the
 * next. A successful login shows as the activity finishing, while failures leave it open and send
 * no login body.
 */
package com.bralazo.caseapp.activity;

import static com.bralazo.caseapp.activity.LoginFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;

import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.AppBackend;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppBackend backend;
    private HCLoginMainAc login;

    @Before
    public void setUp() throws Exception {
        backend = new AppBackend();
        System.setProperty("caseapp.base.url", backend.baseUrl());
        LoginFlowTest.freshTapGuard();
        // These sign-in fields are static and would keep the previous test's account, profile or
        // picture unless they are cleared here.
        GoogleSignIn.account = null;
        GraphRequest.profile = null;
        GraphRequest.pictureUrl = null;
        // Built after the resets and after the backend property is set, so the screen starts
        // against this test's backend with no leftover sign-in data.
        login = Robolectric.buildActivity(HCLoginMainAc.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("caseapp.base.url");
    }

    /** Taps the button and answers the sign-in screen it starts. */
    private void signIn(android.view.View button, String action, int resultCode, Intent data) {
        button.performClick();
        // The click must start an activity for result. Its Intent action shows which provider's
        // screen was launched, and the same Intent is then answered with resultCode and data as if
        // that screen had returned.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(login).receiveResult(started.intent, resultCode, data);
    }

    @Test
    public void googleAccountLogsInWithTypeOne() throws Exception {
        GoogleSignIn.account = new GoogleSignInAccount("g-1", "ann@mail.example", "Ann Lee", "Ann", null,
                Uri.parse("https://img.example/ann.png"));
        // The result is RESULT_OK with an empty Intent; the account itself comes from
        // GoogleSignIn.account, set above.
        signIn(login.googleLogin, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent());
        // A finished screen marks a completed login, so the request body can be read after this.
        await(login::isFinishing);
        JSONObject account = backend.loginBodies.get(0).getJSONObject("ggOrFbUserInfo");
        // ltype 1 marks a Google account in the login body, and the avatar is the photo Uri given
        // as a string.
        assertEquals(1, account.getInt("ltype"));
        assertEquals("g-1", account.getString("userId"));
        assertEquals("https://img.example/ann.png", account.getString("avatar"));
        // This account produces an empty familyName rather than a missing key, since getString
        // throws on a missing key.
        assertEquals("", account.getString("familyName"));
        await(() -> backend.eventNames().contains("ad_ggacc_s_20230918"));
    }

    @Test
    public void googleCancelAndNetworkFailureTakeTheirPaths() throws Exception {
        // The first status is delivered with RESULT_CANCELED and takes the cancel path: a cancel
        // event is sent and no toast is shown.
        GoogleSignIn.failureStatus = 12501;
        signIn(login.googleLogin, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_CANCELED, null);
        await(() -> backend.eventNames().contains("ad_cancel_login_gg_20230918"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second status, delivered with RESULT_OK, takes the failure path: a failure event is
        // sent, no login request is made and the screen stays open.
        GoogleSignIn.failureStatus = 7;
        signIn(login.googleLogin, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent());
        await(() -> backend.eventNames().contains("ad_ggacc_f_20230918"));
        assertTrue(backend.loginBodies.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookLoginFetchesProfileAndPictureThenLogsInWithTypeTwo() throws Exception {
        // These are the profile fields of the Graph reply; last_name becomes familyName in the
        // login body.
        GraphRequest.profile = new JSONObject().put("id", "fb-9").put("name", "Bo Chan").put("first_name", "Bo")
                .put("last_name", "Chan").put("email", "bo@mail.example");
        GraphRequest.pictureUrl = "https://graph.example/fb-9.jpg";
        signIn(login.fcLogin, LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent());
        await(login::isFinishing);
        JSONObject account = backend.loginBodies.get(0).getJSONObject("ggOrFbUserInfo");
        // ltype 2 marks a Facebook account, and the avatar comes from the separate picture request
        // rather than from the profile.
        assertEquals(2, account.getInt("ltype"));
        assertEquals("fb-9", account.getString("userId"));
        assertEquals("Chan", account.getString("familyName"));
        assertEquals("https://graph.example/fb-9.jpg", account.getString("avatar"));
    }

    @Test
    public void failedFacebookPictureRequestEndsTheLoginWithAToast() throws Exception {
        // No pictureUrl is set, so the picture request fails after the profile request succeeds.
        GraphRequest.profile = new JSONObject().put("id", "fb-9").put("name", "Bo Chan");
        signIn(login.fcLogin, LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent());
        await(() -> backend.eventNames().contains("ad_facebook_account_fail"));
        // Only the "facebook failed" prefix of the toast is checked, so the rest of the message
        // can vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("facebook failed"));
        assertTrue(backend.loginBodies.isEmpty());
    }

    @Test
    public void facebookCancelClearsWebCookies() throws Exception {
        // A cookie is planted first so the check below shows that the cancel path clears stored
        // web cookies.
        CookieManager.getInstance().setCookie("https://www.facebook.example", "c_user=1");
        signIn(login.fcLogin, LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertFalse(CookieManager.getInstance().hasCookies());
        await(() -> backend.eventNames().contains("ad_cancel_login_fb_20230918"));
        assertTrue(backend.loginBodies.isEmpty());
    }

    @Test
    public void refusedLoginLogsTheFailureWithoutAToast() throws Exception {
        // An account with no id and no email: the login is attempted, but it fails and is logged
        // as a failure event.
        GoogleSignIn.account = new GoogleSignInAccount(null, null, "No Id", null, null, null);
        signIn(login.googleLogin, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent());
        await(() -> backend.eventNames().contains("ad_req_login_fail_20230918"));
        // Idling the main looper lets any toast posted by the failure handling appear before the
        // check, so a null here means no toast was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The backend created no user for this account.
        assertTrue(backend.users.isEmpty());
    }
}
