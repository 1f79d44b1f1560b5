package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in options: what the app asks the sign-in for.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);
    final String idTokenClientId;

    private GoogleSignInOptions(String idTokenClientId) {
        this.idTokenClientId = idTokenClientId;
    }

    public static class Builder {
        private String idTokenClientId;

        public Builder(GoogleSignInOptions options) {
            this.idTokenClientId = options.idTokenClientId;
        }

        /**
         * Kept nowhere, unlike Play services, where each widens what sign-in asks for; only
         * requestIdToken is stored.
         */
        public Builder requestId() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.idTokenClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId);
        }
    }
}
