package sentry;

import io.privonor.core.net.NetworkError;

/**
 * The answer to a Request: the HTTP code and body, or an error.
 */
public class Response {
    private final int code;
    private final String body;
    private final NetworkError error;

    /**
     * As HttpClient builds it, the error is null for 2xx codes; the body is null when no stream
     * came back.
     */
    public Response(int code, String body, NetworkError error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public NetworkError getError() {
        return error;
    }
}
