package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for Facebook login, a sign-in service this machine lacks. logInWithReadPermissions
 * starts the login screen for a result, which a run answers: RESULT_OK logs in the user of
 * GraphRequest.profile (its "id"), RESULT_CANCELED cancels, and an "error" extra fails.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((LoginCallbackManager) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("permissions", String.join(",", permissions)), REQUEST_CODE);
    }

    public void logOut() {
        // Only the token is cleared, while the real SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }

    public static class LoginCallbackManager implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return false;
            }
            if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK && GraphRequest.profile != null) {
                // A random UUID serves as the token string and GraphRequest.profile gives the user
                // id; the real SDK gets both from Facebook.
                AccessToken token = new AccessToken(UUID.randomUUID().toString(), GraphRequest.profile.optString("id"));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
