package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ad server (an ad service this machine lacks): an HTTP server on 127.0.0.1 that
 * speaks the SDK's protocol. /lookup answers the server's own address in the Origin header;
 * /sdk/init answers an app registered with addApp with its role, nextInit and placements, as
 * gzip then AES-GCM under the key derived from the app key (IV after the body); /sdk/event and
 * /sdk/exception keep what they receive; /sdk/api/* answers the decoded request back, encoded as
 * the SDK decodes it; /files/* serves the files given to putFile. Request bodies are read as the
 * SDK writes them: gzip then AES-GCM with the IV spread over the last 20 bytes, or plain JSON in
 * test mode ("z").
 */
public class AdServer {
    public final List<JSONObject> initRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> exceptionUploads = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> apiRequests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JSONObject> apps = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lookup", exchange -> {
            exchange.getResponseHeaders().set("Origin", origin());
            send(exchange, 200, new byte[0]);
        });
        server.createContext("/sdk/init", exchange -> handle(exchange, this::init));
        server.createContext("/sdk/event", exchange -> handle(exchange, (key, body) -> keep(events, body)));
        server.createContext("/sdk/exception", exchange -> handle(exchange, (key, body) -> keep(exceptionUploads, body)));
        server.createContext("/sdk/api/", exchange -> handle(exchange, (key, body) -> {
            JSONObject request = new JSONObject().put("path", exchange.getRequestURI().getPath()).put("body", body);
            apiRequests.add(request);
            byte[] answer = gzip(new JSONObject().put("code", 0).put("echo", request).toString().getBytes(StandardCharsets.UTF_8));
            return testMode(key) ? answer : encrypt(key, answer);
        }));
        server.createContext("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath());
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
        server.start();
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The host lookup address, for the system property sylelin.lookup.url. */
    public String lookupUrl() {
        return origin() + "/lookup";
    }

    /** Registers a publisher app: its role ("z" for test mode), re-init minutes and placements. */
    public void addApp(String appKey, String role, int nextInit, JSONArray placements) throws JSONException {
        apps.put(appKey, new JSONObject().put("role", role).put("nextInit", nextInit).put("plmts", placements));
    }

    /** Serves the bytes at origin() + path; returns that address. */
    public String putFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return origin() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private byte[] init(String appKey, JSONObject request) throws Exception {
        initRequests.add(request);
        JSONObject app = apps.get(appKey);
        JSONObject answer = app == null ? new JSONObject().put("code", 401).put("msg", "unknown app key")
                : new JSONObject(app.toString()).put("code", 0).put("msg", "success");
        return encrypt(appKey, gzip(answer.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] keep(List<JSONObject> list, JSONObject body) {
        list.add(body);
        return "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
    }

    private boolean testMode(String appKey) {
        JSONObject app = apps.get(appKey);
        return app != null && "z".equals(app.optString("role"));
    }

    /** The SDK's key: the app key's bytes over a 32-byte key, XORed with the SDK's mask. */
    static SecretKeySpec keyFor(String appKey) {
        byte[] mask = ad.web.CryptoUtils.xorKey;
        byte[] key = mask.clone();
        byte[] appBytes = appKey.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < Math.min(appBytes.length, key.length); i++) {
            key[i] = (byte) (appBytes[i] ^ mask[i]);
        }
        return new SecretKeySpec(key, "AES");
    }

    /** AES-GCM under the app's key, the 16-byte IV after the body, as the SDK reads answers. */
    public static byte[] encrypt(String appKey, byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFor(appKey), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        ByteBuffer out = ByteBuffer.allocate(sealed.length + 16);
        return out.put(sealed).put(iv).array();
    }

    /** A request body as the SDK writes it (gzip, then AES-GCM with the IV spread over the last 20 bytes), opened. */
    public static byte[] decryptRequest(String appKey, byte[] body) throws GeneralSecurityException, IOException {
        byte[] iv = new byte[16];
        int tail = body.length - 20;
        for (int i = 0; i < 4; i++) {
            System.arraycopy(body, tail + i * 5, iv, i * 4, 4);
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keyFor(appKey), new GCMParameterSpec(128, iv));
        return new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(body, 0, tail))).readAllBytes();
    }

    public static byte[] gzip(byte[] plain) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(plain);
        }
        return out.toByteArray();
    }

    private interface Handler {
        byte[] answer(String appKey, JSONObject body) throws Exception;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        String appKey = String.valueOf(exchange.getRequestHeaders().getFirst("APP-KEY"));
        byte[] raw = exchange.getRequestBody().readAllBytes();
        try {
            byte[] plain;
            try {
                plain = decryptRequest(appKey, raw);
            } catch (GeneralSecurityException | RuntimeException notEncrypted) {
                plain = raw;
            }
            send(exchange, 200, handler.answer(appKey, new JSONObject(new String(plain, StandardCharsets.UTF_8))));
        } catch (Exception e) {
            send(exchange, 400, ("{\"code\":400,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
