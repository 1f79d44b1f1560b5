package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google sign-in client: its sign-in intent names the sign-in screen, which a
 * run answers through the activity result.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("client_id", options.idTokenClientId);
    }

    public Task<Void> signOut() {
        // Finishes at once, clearing nothing.
        return Task.forResult(null);
    }
}
