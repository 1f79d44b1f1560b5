package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' ApiException: a failed call with its status code, which leads the
 * message ("12501: ..." for a cancelled sign-in, "7: ..." for a network error).
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
