package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Stand-in for a signed-in Google account: the profile fields the sign-in hands back.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String email, String displayName, String givenName, String familyName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    /**
     * Gives the constructor's value whatever was requested; real accounts leave unrequested
     * fields, such as the id, null.
     */
    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
