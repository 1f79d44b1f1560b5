package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (a server this machine lacks): an HTTP server on 127.0.0.1 for
 * the calls LoginPresenter and EventReporter make. Login finds the user by login type and account
 * id, or creates one (a guest without an id is always new; any other account needs its id), and issues a fresh session; user info
 * answers the user of the session in the body; in-app events are kept. Answers use the app's
 * envelope: code 0 for success. The root address with ?session= is the main screen's page: a
 * small HTML page for that session's user.
 */
public class AppBackend {
    /** Users by "ltype:userId". */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    public final List<JSONObject> loginBodies = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public AppBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/login", exchange -> handle(exchange, this::login));
        server.createContext("/api/user/info", exchange -> handle(exchange, this::userInfo));
        server.createContext("/api/events", exchange -> handle(exchange, this::inAppEvents));
        server.createContext("/", this::userPage);
        server.start();
    }

    /** The address to give the app as caseapp.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The event names received so far, in order. */
    public List<String> eventNames() {
        List<String> names = new ArrayList<>();
        synchronized (events) {
            for (JSONObject event : events) {
                names.add(event.optString("event"));
            }
        }
        return names;
    }

    private JSONObject login(JSONObject body) throws JSONException {
        loginBodies.add(body);
        JSONObject account = body.optJSONObject("ggOrFbUserInfo");
        if (account == null) {
            return envelope(1001, "no account in login body");
        }
        String userId = account.optString("userId");
        if (userId.isEmpty() && account.optInt("ltype") != 3) {
            return envelope(1002, "account id missing");
        }
        String key = account.optInt("ltype") + ":" + (userId.isEmpty() ? "guest-" + UUID.randomUUID() : userId);
        JSONObject user = users.get(key);
        if (user == null) {
            user = new JSONObject()
                    .put("uid", String.valueOf(100000 + users.size() + 1))
                    .put("name", account.optString("name"))
                    .put("avatar", account.optString("avatar"))
                    .put("email", account.optString("email"))
                    .put("region", account.optString("region"))
                    .put("puid", body.optString("puid"))
                    .put("newUser", 1);
            users.put(key, user);
        } else {
            user.put("newUser", 0);
        }
        user.put("session", UUID.randomUUID().toString());
        return envelope(0, "success").put("user", user);
    }

    private JSONObject userInfo(JSONObject body) throws JSONException {
        JSONObject user = userOfSession(body.optString("session"));
        return user == null ? envelope(401, "session expired") : envelope(0, "success").put("user", user);
    }

    private JSONObject userOfSession(String session) {
        for (JSONObject user : users.values()) {
            if (!session.isEmpty() && session.equals(user.optString("session"))) {
                return user;
            }
        }
        return null;
    }

    private void userPage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String session = query != null && query.startsWith("session=") ? query.substring("session=".length()) : "";
        JSONObject user = userOfSession(session);
        String html = user == null ? "<html><body><h1>Session expired</h1></body></html>"
                : "<html><body><h1>Hello, " + user.optString("name") + "</h1><p>User " + user.optString("uid") + "</p></body></html>";
        send(exchange, user == null ? 401 : 200, "text/html; charset=utf-8", html);
    }

    private JSONObject inAppEvents(JSONObject body) throws JSONException {
        JSONArray list = body.optJSONArray("events");
        for (int i = 0; list != null && i < list.length(); i++) {
            events.add(list.getJSONObject(i));
        }
        return envelope(0, "success");
    }

    private static JSONObject envelope(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private interface Handler {
        JSONObject answer(JSONObject body) throws JSONException;
    }

    private static void handle(HttpExchange exchange, Handler handler) throws IOException {
        int status = 200;
        String answer;
        try {
            answer = handler.answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString();
        } catch (JSONException e) {
            status = 400;
            answer = "{\"code\":400,\"msg\":\"bad JSON\"}";
        }
        send(exchange, status, "application/json; charset=utf-8", answer);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
