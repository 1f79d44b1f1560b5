package com.facebook;

/**
 * Stand-in for the Facebook SDK's error (Facebook login is a sign-in service this machine lacks).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
