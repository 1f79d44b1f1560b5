package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in, a sign-in service this machine lacks. The sign-in screen's answer
 * is what a run gives: the account in `account`, or else a failure with `failureStatus`
 * (12501 when the user cancelled, 7 for a network error). No network is used.
 */
public final class GoogleSignIn {
    /** The account the sign-in screen hands back; null makes the sign-in fail. */
    public static GoogleSignInAccount account;
    /** The status a failed sign-in reports. */
    public static int failureStatus = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Beyond a null check, the intent is ignored; the fields decide.
        if (data != null && account != null) {
            return Task.forResult(account);
        }
        return Task.forException(new ApiException(failureStatus, failureStatus == 12501 ? "Sign in cancelled" : "Sign in failed"));
    }
}
