package sentry;

/**
 * Receives the answer to a send or an upload.
 */
public interface ResponseCallback {
    /**
     * Response.getError() tells a refused status from success.
     */
    void onResponse(Response response);
}
