/*
 * Runs the login screen. Google, Facebook and guest sign-in each need the agreement radio to be
 * checked, and each turns the account into a GgOrFbUserInfo with ltype 1, 2 or 3 that requestLogin
 * wraps in a LoginBody for the presenter. Google returns through onActivityResult. Facebook also
 * returns there into callbackManager, then runs a Graph me request and an avatar request before
 * login. On login success the session fields are saved and a user info request follows, with
 * requestType telling onError which call failed. initView also picks the visible buttons from
 * cached init config and resets stored preferences except the init config and guest id.
 */
package com.bralazo.caseapp.activity;

import callback.UploadCallback;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.bralazo.caseapp.R;
import com.bralazo.caseapp.base.HCApplication;
import com.bralazo.caseapp.base.HCXActivity;
import com.bralazo.caseapp.bean.GgOrFbUserInfo;
import com.bralazo.caseapp.bean.InitBody;
import com.bralazo.caseapp.bean.InitReturnBaseBean;
import com.bralazo.caseapp.bean.KeyTextBean;
import com.bralazo.caseapp.bean.LoginBody;
import com.bralazo.caseapp.bean.UserInfoBaseBean;
import com.bralazo.caseapp.netutils.NetError;
import com.bralazo.caseapp.presenter.LoginPresenter;

import app.device.AppGuard;
import app.device.CommonInfoUtils;
import app.device.DebugLog;
import app.device.EventReporter;
import util.GmsUpdateChecker;
import app.device.LinkTextFormatter;
import app.device.NavigationUtils;
import app.device.PrefsManager;
import app.device.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConstants;

public class HCLoginMainAc extends HCXActivity<LoginPresenter> implements UploadCallback {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.fc_login)
    Button fcLogin;
    @BindView(R.id.google_login)
    Button googleLogin;
    @BindView(R.id.no_login)
    Button noLogin;
    @BindView(R.id.radio)
    RadioButton radio;
    @BindView(R.id.agree_text)
    TextView agreeText;
    @BindView(R.id.agree_text_two)
    TextView agree_text_two;
    @BindView(R.id.login_xieyi)
    TextView login_xieyi;
    GoogleSignInClient googleSignInClient;
    /**
     * Request code passed to startActivityForResult for the Google sign-in intent and matched
     * again in onActivityResult.
     */
    int rcGoogleSignIn = 2001;
    private CallbackManager callbackManager;
    /**
     * Set when a Facebook login starts and cleared in onActivityResult, so only a result that
     * follows fcClick is forwarded to callbackManager.
     */
    private boolean fbLoginPending = false;
    /**
     * 0 while a login request is in flight and 1 while the user info request is; onError reads it
     * to log the matching failure event.
     */
    private int requestType;
    String sourceTag;
    /**
     * Referrer uid taken from AppsFlyer deep link data in requestLogin; it stays null unless the
     * deep link marks a share, and keeps its value for later attempts on this screen.
     */
    private String puid;
    /**
     * Mirrors the radio state for checkedAgreeHandle: 0 means unchecked, 1 checked.
     */
    int agreeChecked = 0;
    private final String logTag = HCLoginMainAc.class.getSimpleName();
    /**
     * Kept across onResume calls so the Play services dialog is not stacked twice and can be
     * dismissed once no update is needed.
     */
    AlertDialog gmsUpdateDialog;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Saves the whole UserInfoBaseBean under USER_INFO_KEY, then opens HCWebViewAc and finishes so
     * Back does not return to login. The cast requires the object passed in to be a
     * UserInfoBaseBean.
     */
    public void onUgSuccess(Object o) {
        logEvent("ad_req_ug_s_20230918", null);
        UserInfoBaseBean userInfoBaseBean = (UserInfoBaseBean) o;
        PrefsManager.getInstance().putObject(AppConstants.USER_INFO_KEY, userInfoBaseBean);
        ToastUtils.showShortResource(R.string.login_success);
        Intent intent = new Intent(HCLoginMainAc.this, HCWebViewAc.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(NetError error) {
        // requestType picks the event: 0 means the login call failed, 1 the user info call; any
        // other value logs nothing.
        if (requestType == 0) {
            logEvent("ad_req_login_fail_20230918", null);
        } else if(requestType == 1) {
            logEvent("ad_req_ug_f_20230918", null);
        }
        // Errors of type 5 are not shown to the user; every other type is toasted with its
        // message.
        if (error.getType() != 5) {
            ToastUtils.showShort(error.getMessage());
        } else {
            sourceTag = "yeapp";
        }
    }

    @Override
    public void onSuccess(Object o) {
        logEvent("ad_req_login_suc_20230918", null);
        UserInfoBaseBean userInfoBaseBean = (UserInfoBaseBean) o;
        // Session, uid, name and avatar are stored one by one, so getUser() must not be null here.
        PrefsManager.getInstance().putString(AppConstants.SESSION_KEY, userInfoBaseBean.getUser().getSession());
        PrefsManager.getInstance().putString(AppConstants.UID_KEY, userInfoBaseBean.getUser().getUid());
        PrefsManager.getInstance().putString(AppConstants.NAME_KEY, userInfoBaseBean.getUser().getName());
        PrefsManager.getInstance().putString(AppConstants.AVATAR_KEY, userInfoBaseBean.getUser().getAvatar());

        // The follow-up user info request carries only the common device fields from
        // CommonInfoUtils. requestType is set to 1 before the call so a failure is logged as a
        // user info failure.
        InitBody initBody = new InitBody();
        initBody = CommonInfoUtils.fillCommonRequest(activity, initBody);
        logEvent("ad_req_ug_20230918", null);
        requestType = 1;
        getPresenter().fetchUserInfo(initBody);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hc_loginmain_layout;
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView(Bundle savedInstanceState) {
        immersionBar
                .getTag("XActivity")
                .statusBarDarkFont(false)
                .init();


        // Read before the preferences are cleared at the end of initView, so the same object can
        // be written back afterwards.
        InitReturnBaseBean initReturnBaseBean = (InitReturnBaseBean) PrefsManager.getInstance().getObject(AppConstants.INIT_INFO_KEY);
        // login_type is matched by substring: a value such as GG,FB keeps Google and Facebook and
        // hides the guest button. Google and guest become INVISIBLE and keep their space, while
        // Facebook becomes GONE.
        if (initReturnBaseBean != null && null != initReturnBaseBean.getInitInfo() && null != initReturnBaseBean.getInitInfo().getCfg() && null != initReturnBaseBean.getInitInfo().getCfg().get("login_type")) {
            if (!initReturnBaseBean.getInitInfo().getCfg().get("login_type").contains("GG")) {
                googleLogin.setVisibility(View.INVISIBLE);
            }
            if (!initReturnBaseBean.getInitInfo().getCfg().get("login_type").contains("FB")) {
                fcLogin.setVisibility(View.GONE);
            }
            if (!initReturnBaseBean.getInitInfo().getCfg().get("login_type").contains("GUEST")) {
                noLogin.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a cached login_type every button stays as laid out, except Facebook, which
            // is hidden when the country code is ID.
            String countryCode = CommonInfoUtils.getCountryCode(activity);
            if (countryCode.equals("ID")) {
                fcLogin.setVisibility(View.GONE);
            }
        }

        // Runs after the config check, so a guest switch of 1 shows the guest button even when
        // login_type left out GUEST.
        String guestSwitch = PrefsManager.getInstance().getString(AppConstants.NO_LOGIN_SWITCH_KEY, "0");
        if (guestSwitch.equals("1")) {
            noLogin.setVisibility(View.VISIBLE);
        }

        // Each KeyTextBean pairs a label with a target and a link colour; LinkTextFormatter builds
        // the agreement text from them, and LinkMovementMethod makes those links tappable.
        ArrayList<KeyTextBean> arrayList =new ArrayList<>();
        arrayList.add(new KeyTextBean(getResources().getString(R.string.login_tos_1),"https://www.app-portal.example/termofservice.html","#FFC322"));
        arrayList.add(new KeyTextBean(getResources().getString(R.string.hc_privcy),"https://www.app-portal.example/privacy.html","#FFC322"));

        login_xieyi.setText(LinkTextFormatter.getInstance().format(
                activity,
                getResources().getText(R.string.login_tos_2),
                arrayList
        ));
        login_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        // With the guest switch on, the user must tick the agreement first; otherwise the radio is
        // hidden and pre-checked so the login buttons work without it.
        if (PrefsManager.getInstance().getString(AppConstants.NO_LOGIN_SWITCH_KEY, "0").equals("1")) {
            radio.setVisibility(View.VISIBLE);
            radio.setChecked(false);
        } else {
            radio.setVisibility(View.GONE);
            radio.setChecked(true);
        }
        radio.setOnClickListener(this::checkedAgreeHandle);

        // The ID token request uses the request_id_token string resource; id, profile and email
        // are requested so handleGoogleSignInResult can fill the user info.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestIdToken(getString(R.string.request_id_token))
                .requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        callbackManager = CallbackManager.Factory.create();


        googleLogin.setOnClickListener(this::googleClick);
        fcLogin.setOnClickListener(this::fcClick);
        noLogin.setOnClickListener(this::noClick);
        // This callback only receives results that onActivityResult forwards to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookLoginResult();
            }

            private void handleFacebookLoginResult() {
                // Fetches the profile fields listed below for the current token, then asks for the
                // avatar; the login request is sent only from the avatar callback.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        (_object, response) -> {
                            if (response == null) {
                                logEvent("ad_facebook_account_fail", "{\"msg\":\"无法获取fb用户基本信息\"}");
                                return;
                            }
                            JSONObject object = response.getJSONObject();
                            if (object == null) {
                                logEvent("ad_facebook_account_fail", "{\"msg\":\"无法获取fb用户基本信息\"}");
                                return;
                            }
                            GgOrFbUserInfo fbUserInfo = new GgOrFbUserInfo();
                            // optString gives an empty string when id is missing, which makes the
                            // avatar lookup fail at once.
                            String fbID = object.optString("id");
                            // Login continues only when the avatar lookup succeeds; a failed avatar
                            // request ends the Facebook login with a logged event and a toast.
                            fetchFacebookAvatarFrom(HCLoginMainAc.this, fbID, new FacebookAvatarCallback() {
                                @Override
                                public void onSuccess(String avatarUrl) {
                                    fbUserInfo.setAvatar(avatarUrl);
                                    fbUserInfo.setLtype(2);
                                    // getJsonString returns an empty string for any field the
                                    // response lacks, so missing fields never stop the login.
                                    fbUserInfo.setUserId(getJsonString(object, "id"));
                                    fbUserInfo.setName(getJsonString(object, "name"));
                                    fbUserInfo.setLanguage(CommonInfoUtils.getLanguageTag());
                                    fbUserInfo.setFamilyName(getJsonString(object, "last_name"));
                                    fbUserInfo.setGivenName(getJsonString(object, "first_name"));
                                    fbUserInfo.setRegion(CommonInfoUtils.getCountryCode(activity));
                                    fbUserInfo.setEmail(getJsonString(object, "email"));
                                    fbUserInfo.setEmailVerified(1);
                                    trackEvent(HCLoginMainAc.this, "ad_fbacc_s_20230918", null);
                                    logEvent("ad_facebook_account_suc", null);
                                    NavigationUtils.trackSimpleEvent(activity, "Login_facebook_clicks");
                                    requestLoginFrom(HCLoginMainAc.this, fbUserInfo);
                                }

                                @Override
                                public void onFailure(String string) {
                                    logEvent("ad_facebook_account_fail", null);
                                    ToastUtils.showShort(string);
                                }

                            });
                        });
                Bundle parameters = new Bundle();
                // Of these fields only id, name, email, first_name and last_name are read from the
                // response.
                parameters.putString("fields", "id,name,link,email,first_name,last_name,gender,picture,timezone,updated_time,locale");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancelling removes all WebView cookies and syncs the removal; no toast is shown.
                trackEvent(HCLoginMainAc.this, "ad_cancel_login_fb_20230918", null);
                CookieSyncManager.createInstance(HCLoginMainAc.this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }

            @Override
            public void onError(FacebookException exception) {
                // Shows the raw exception text and logs out, so the next attempt starts without a
                // cached Facebook token.
                trackEvent(HCLoginMainAc.this, "ad_fbacc_f_20230918", "{\"msg\":\"无法获取fb用户基本信息\"}");
                ToastUtils.showLong(exception.toString());
                if(LoginManager.getInstance()!=null){
                    LoginManager.getInstance().logOut();
                }
            }
        });
        //退出
        LoginManager.getInstance().logOut();
        // Google is signed out as well as Facebook, so neither provider starts this screen with an
        // account still signed in.
        if (googleSignInClient != null) {
            googleSignInClient.signOut();
        } else {
            sourceTag = "yeapp";
        }

        // Clearing wipes every stored preference, including the session and uid from an earlier
        // login. Only the init config and the guest id are restored.
        String guestId = PrefsManager.getInstance().getString(AppConstants.GUEST_ID_KEY, "");
        PrefsManager.getInstance().clear();
        PrefsManager.getInstance().putObject(AppConstants.INIT_INFO_KEY, initReturnBaseBean);
        PrefsManager.getInstance().putString(AppConstants.GUEST_ID_KEY, guestId);
    }

    /**
     * Sets both the radio and agreeChecked explicitly, because a RadioButton does not uncheck
     * itself when tapped again. Example: the first tap checks it and sets 1, the second unchecks
     * it and sets 0.
     */
    private void checkedAgreeHandle(View v) {
        logEvent("ad_check_privacy_20230918", null);
        if (agreeChecked == 0) {
            radio.setChecked(true);
            agreeChecked = 1;
        } else {
            agreeChecked = 0;
            radio.setChecked(false);
        }
    }

    private void googleClick(View v) {
        // The radio's checked state is the only gate; when the radio is hidden it was pre-checked
        // in initView.
        if (radio.isChecked()) {
            logEvent("ad_bt_login_gg_20230918", null);
            EventReporter.logEvent(activity, "ad_btn_ck_login_google", null);
            startGoogleSignIn();
        } else {
            logEvent("ad_bt_login_gg_uncheck_20230918", null);
            ToastUtils.showShortResource(R.string.tv_login_privacy_toast);
        }
    }

    private void fcClick(View v) {
        if (radio.isChecked()) {
            logEvent("ad_bt_login_fb_20230918", null);
            EventReporter.logEvent(activity, "ad_btn_ck_login_facebook", null);
            // Set before the login starts so the result reaching onActivityResult is forwarded to
            // the Facebook callback.
            fbLoginPending = true;
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else {
            logEvent("ad_bt_login_fb_uncheck_20230918", null);
            ToastUtils.showShortResource(R.string.tv_login_privacy_toast);
        }

    }

    /**
     * Returns an empty string instead of throwing when the key is missing.
     */
    public String getJsonString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void noClick(View v) {
        // A blocked AppGuard ignores the tap silently, with no toast or event.
        if (AppGuard.isBlocked()) {
            return;
        }
        if (!radio.isChecked()) {
            ToastUtils.showShortResource(R.string.tv_login_privacy_toast);
        } else {
            logEvent("ad_bt_login_no_20230918", null);
            logEvent("Login_no_clicks", null);
            GgOrFbUserInfo guestInfo = new GgOrFbUserInfo();
            guestInfo.setLtype(3);
            // The guest id is whatever is stored under GUEST_ID_KEY, which survives the preference
            // reset in initView; it is empty when none was stored.
            guestInfo.setUserId(PrefsManager.getInstance().getString(AppConstants.GUEST_ID_KEY, ""));
            guestInfo.setName("guest");
            // Guest login uses the lowercased default locale language, while Google and Facebook
            // use CommonInfoUtils.getLanguageTag().
            guestInfo.setLanguage(Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT));
            guestInfo.setRegion(CommonInfoUtils.getCountryCode(activity));
            guestInfo.setGender(0);
            requestLogin(guestInfo);
        }

    }

    private void logEvent(String event, String data) {
        EventReporter.logEvent(activity, event, data);
    }

    /**
     * Static forwarder that the Facebook callbacks use to log through this activity.
     */
    static void trackEvent(HCLoginMainAc activity, String event, String data) {
        activity.logEvent(event, data);
    }

    private void startGoogleSignIn() {
        Intent intent = googleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult under rcGoogleSignIn.
        startActivityForResult(intent, rcGoogleSignIn);
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed, which skips the login request and
            // shows the failure toast.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            GgOrFbUserInfo ggOrFbUserInfo = new GgOrFbUserInfo();
            // Photo URL and family name fall back to an empty string; id, email, display name and
            // given name are passed as returned, possibly null.
            ggOrFbUserInfo.setAvatar(null == account.getPhotoUrl() ? "" : account.getPhotoUrl().toString());
            ggOrFbUserInfo.setLtype(1);
            ggOrFbUserInfo.setUserId(account.getId());
            ggOrFbUserInfo.setEmail(account.getEmail());
            ggOrFbUserInfo.setEmailVerified(1);
            ggOrFbUserInfo.setName(account.getDisplayName());
            ggOrFbUserInfo.setLanguage(CommonInfoUtils.getLanguageTag());
            ggOrFbUserInfo.setFamilyName(null == account.getFamilyName() ? "" : account.getFamilyName());
            ggOrFbUserInfo.setGivenName(account.getGivenName());
            ggOrFbUserInfo.setRegion(CommonInfoUtils.getCountryCode(activity));
            NavigationUtils.trackSimpleEvent(activity, "Login_google_clicks");
            requestLogin(ggOrFbUserInfo);
            DebugLog.d("account--------------->>>" + account.getId());
        } catch (ApiException e) {
            DebugLog.d("signInResult:failed code=" + e.getStatusCode());
            ToastUtils.showShortResource(R.string.login_fail);
        }
    }

    /**
     * 获取avatar
     */
    private void fetchFacebookAvatar(String facebookId, FacebookAvatarCallback callback) {
        // A null or empty id fails at once, as a failed request does.
        if (facebookId == null || facebookId.length() == 0) {
            callback.onFailure("facebook failed");
            return;
        }
        // redirect false asks the picture endpoint for JSON instead of the image, so the URL can
        // be read from data.url; 500 by 500 is the requested picture size.
        Bundle bundle = new Bundle();
        bundle.putBoolean("redirect", false);
        bundle.putString("height", "500");
        bundle.putString("type", "normal");
        bundle.putString("width", "500");
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + facebookId + "/picture", bundle, HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // A null response, a response error or a missing JSON body each end in
                        // onFailure alone, without onSuccess.
                        if (response == null) {
                            callback.onFailure("facebook failed");
                            return;
                        }
                        String avatarUrl = "";
                        sourceTag = "yeapp";
                        if (response.getError() != null) {
                            FacebookRequestError requestError = response.getError();
                            callback.onFailure("facebook failed：" + requestError.getErrorMessage());
                            return;
                        }
                        JSONObject jSONObject = response.getJSONObject();
                        if (jSONObject == null) {
                            callback.onFailure("facebook failed");
                            return;
                        }
                        sourceTag = "yeapp";
                        try {
                            // If parsing fails, onFailure runs and then onSuccess still runs with
                            // "", so the login goes ahead without an avatar.
                            avatarUrl = jSONObject.getJSONObject("data").getString("url");
                        } catch (Exception e) {
                            callback.onFailure("facebook failed" + e.getStackTrace().toString());
                        }
                        callback.onSuccess(avatarUrl);
                    }
                }).executeAsync();
    }

    private void requestLogin(GgOrFbUserInfo ggOrFbUserInfo) {
        // The LoginBody combines AppsFlyer attribution data, common device fields, the provider's
        // user info, puid and the AppsFlyer id.
        LoginBody loginBody = new LoginBody();
        Map<String, Object> appsFlyerData = HCApplication.appsFlyerData;
        DebugLog.d(new Gson().toJson(appsFlyerData));
        if (null != appsFlyerData) {
            // Only deep links whose deep_link_sub1 is share_type set puid, taken from
            // deep_link_sub3; the whole AppsFlyer map is attached either way.
            String deepLinkSub1 = (String) appsFlyerData.get("deep_link_sub1");
            if (null != deepLinkSub1 && deepLinkSub1.equals("share_type")) {
                puid = (String) appsFlyerData.get("deep_link_sub3");
                sourceTag = "yeapp";
            }
            loginBody.setAppsflyerData(appsFlyerData);
        } else {
            sourceTag = "yeapp";
        }
        // fillCommonRequest returns the body to keep using; it runs after the AppsFlyer data is
        // set and before the user info is added.
        loginBody = CommonInfoUtils.fillCommonRequest(activity, loginBody);
        loginBody.setGgOrFbUserInfo(ggOrFbUserInfo);
        loginBody.setPuid(puid);
        loginBody.setAppsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(activity));
        // requestType 0 makes onError log a login failure rather than a user info failure.
        requestType = 0;
        logEvent("ad_req_login_20230918", null);
        getPresenter().login(loginBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google results are recognised by request code, but Facebook results are not, so the
        // Facebook forward below depends only on its flag, whatever the request code.
        if (requestCode == rcGoogleSignIn) {
            Task<GoogleSignInAccount> completed = GoogleSignIn.getSignedInAccountFromIntent(data);
            // resultCode 0 is RESULT_CANCELED, so a successful task from a cancelled result still
            // takes the failure branch.
            if (completed.isSuccessful() && resultCode != 0) {
                handleGoogleSignInResult(completed);
                logEvent("ad_ggacc_s_20230918", null);
                EventReporter.logEvent(activity, "ad_google_account_suc", null);
            } else {
                // Failures are told apart by text in the exception message: one containing 12501
                // logs a cancel event, one containing 7 logs failure events silently, and any
                // other message is toasted.
                if (completed.getException().getMessage().contains("12501")) {
                    logEvent("ad_cancel_login_gg_20230918", null);
                    EventReporter.logEvent(activity, "ad_google_account_fail", "{\"msg\":\"弹窗账号列表取消登录以及Google服务器返回信息报错\"}");
                } else if (completed.getException().getMessage().contains("7")) {
                    logEvent("ad_ggacc_f_20230918", "{\"msg\":\"无网络、断网错误\"}");
                    EventReporter.logEvent(activity, "ad_google_account_fail", "{\"msg\":\"无网络、断网错误\"}");
                } else {
                    ToastUtils.showShort(completed.getException().getMessage());
                    logEvent("ad_ggacc_f_20230918", null);
                }
            }
        } else {
            sourceTag = "yeapp";
        }
        // The flag is cleared before forwarding, so only the first result after fcClick reaches
        // callbackManager.
        if (fbLoginPending) {
            fbLoginPending = false;
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            sourceTag = "yeapp";
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Page-open events are logged once per creation, not on each resume.
        logEvent("ad_p_login_20230918", null);
        NavigationUtils.trackSimpleEvent(activity, "open_login_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the store after an update dismisses the
        // dialog.
        if (GmsUpdateChecker.needsUpdate(activity)) {
            // A new dialog is built only when none is showing. It cannot be cancelled, so it
            // closes only through its button; if an update is still needed on return, onResume
            // shows it again.
            if (null == gmsUpdateDialog || !gmsUpdateDialog.isShowing()) {
                gmsUpdateDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.login_gms_title)
                        .setMessage(R.string.login_gms_msg)
                        .setCancelable(false)
                        .setNegativeButton(R.string.login_gms_btn, (dialog, which) -> openGooglePlay(dialog, which))
                        .create();
                gmsUpdateDialog.show();
            } else {
                sourceTag = "yeapp";

            }
        } else {
            if (null != gmsUpdateDialog) {
                gmsUpdateDialog.dismiss();
            } else {
                sourceTag = "yeapp";
            }
        }
    }

    private void openGooglePlay(DialogInterface dialog, int which) {
        // Opens the store listing for Google Play services.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
    }

    /**
     * Result of fetchFacebookAvatar; onFailure carries a message that is toasted, and both methods
     * can run for one request when parsing the URL fails.
     */
    public interface FacebookAvatarCallback {
        void onSuccess(String avatarUrl);

        void onFailure(String message);
    }

    /**
     * Static entry used from the Graph me callback to start the avatar lookup on the given
     * activity.
     */
    static void fetchFacebookAvatarFrom(HCLoginMainAc activity, String facebookId, FacebookAvatarCallback callback) {
        activity.fetchFacebookAvatar(facebookId, callback);
    }

    /**
     * Static entry used from the avatar callback to send the Facebook user info through
     * requestLogin.
     */
    static void requestLoginFrom(HCLoginMainAc activity, GgOrFbUserInfo userInfo) {
        activity.requestLogin(userInfo);
    }
}
