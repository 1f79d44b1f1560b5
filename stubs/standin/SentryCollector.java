package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the error collector that the `sentry` logger sends to (a server this machine
 * lacks): an HTTP server on 127.0.0.1 that parses and keeps each JSON event posted to /store and
 * each file posted to /upload, answering with the event's id or the file's size.
 */
public class SentryCollector {
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    public final List<String> files = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public SentryCollector() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/store", this::store);
        server.createContext("/upload", this::upload);
        server.start();
    }

    /** The address to give the logger as sentry.collector.url. */
    public String storeUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/store";
    }

    public String uploadUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    public void stop() {
        server.stop(0);
    }

    private void store(HttpExchange exchange) throws IOException {
        try {
            // Accepts any event without checking auth headers or the request method, unlike
            // Sentry, which rejects a store request lacking a valid key.
            JSONObject event = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            events.add(event);
            answer(exchange, 200, new JSONObject().put("id", event.optString("event_id")).toString());
        } catch (JSONException e) {
            answer(exchange, 400, "{\"error\":\"not a JSON event\"}");
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] file = exchange.getRequestBody().readAllBytes();
        files.add(exchange.getRequestHeaders().getFirst("X-File-Name") + ":" + file.length);
        answer(exchange, 200, "{\"size\":" + file.length + "}");
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
