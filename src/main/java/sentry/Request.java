package sentry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request of the error logger: method, address, headers and an optional body.
 */
public class Request {
    final String method;
    final String url;
    final String body;
    /**
     * Insertion order is kept, so headers reach the connection in the order they were added.
     */
    final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String method, String url, String body) {
        this.method = method;
        this.url = url;
        this.body = body;
        // Every request starts as JSON; header() with the same name replaces it, as the map holds
        // one value per name.
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    public Request header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
