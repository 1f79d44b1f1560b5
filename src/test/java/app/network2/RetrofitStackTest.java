/*
 * Sends Retrofit calls built by RetrofitManager through RxSchedulers.ignoreCode to a
 * ResultSubscriber, against a local HTTP server, to check how envelope codes and HTTP errors reach
 * the subscriber. The server logs the Accept header, the log-header header and the body of each
 * request into bodies, and answers with a JSON envelope whose code is the digits of the path and
 * whose msg is "m" plus the path. The test also checks that each call leaves one timing entry in
 * LogStorage.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralazo.caseapp.bean.BaseModel;
import com.bralazo.caseapp.netutils.NetError;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Flowable;
import logger.LogStorage;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
public class RetrofitStackTest {
    interface Api {
        /**
         * encoded = true keeps the slash in values like "code/7" unescaped, so the path reaches
         * the server as written.
         */
        @POST("{answer}")
        Flowable<BaseModel> call(@Path(value = "answer", encoded = true) String answer, @Body RequestBody body);
    }

    private static HttpServer server;
    private static final List<String> bodies = Collections.synchronizedList(new ArrayList<>());

    /** Answers /code/N with that code in the envelope and /http500 with an HTTP 500. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(exchange.getRequestHeaders().getFirst("Accept") + " "
                    + exchange.getRequestHeaders().getFirst("log-header") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            int status = path.equals("/http500") ? 500 : 200;
            // All non-digits are removed from the path, so /code/7 gives code 7 and /http500 gives
            // code 500 along with the HTTP 500 status.
            byte[] answer = ("{\"code\":" + path.replaceAll("\\D", "") + ",\"msg\":\"m" + path + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Makes one call and waits up to 250 × 20 ms = 5 s, idling the main looper so results
     * delivered there can arrive; it returns either the model or the NetError.
     */
    private static Object run(String answer) throws Exception {
        Api api = RetrofitManager.getInstance()
                .getRetrofit("http://127.0.0.1:" + server.getAddress().getPort() + "/").create(Api.class);
        AtomicReference<Object> got = new AtomicReference<>();
        api.call(answer, RequestEncryptor.toJsonBody(Map.of("k", "v")))
                .compose(RxSchedulers.ignoreCode())
                .subscribe(new ResultSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        got.set(model);
                    }

                    @Override
                    protected void onNetError(NetError error) {
                        got.set(error);
                    }
                });
        for (int i = 0; i < 250 && got.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.get();
    }

    @Test
    public void codeZeroPassesAndOtherCodesBecomeNetErrors() throws Exception {
        // The count before the calls lets the test look only at entries these three calls add.
        int savedBefore = LogStorage.getSaved().size();
        BaseModel ok = (BaseModel) run("code/0");
        assertEquals("m/code/0", ok.getMsg());
        // The client adds an Accept of application/json and the log-header value, and the body is
        // the map as JSON.
        assertEquals("application/json I am the log request header. {\"k\":\"v\"}", bodies.get(bodies.size() - 1));

        NetError refused = (NetError) run("code/7");
        assertEquals("m/code/7", refused.getMessage());
        // A nonzero envelope code becomes a NetError carrying the server's msg, with type 5.
        assertEquals(5, refused.getType());

        NetError failed = (NetError) run("http500");
        // An HTTP 500 yields a fixed message instead of the envelope's msg, with the same type 5.
        assertEquals("Request exception, please Re-enter.", failed.getMessage());
        assertEquals(5, failed.getType());

        List<String> timings = LogStorage.getSaved().subList(savedBefore, LogStorage.getSaved().size());
        // Every call, failures included, adds exactly one timing entry; the first holds the URL, a
        // number, then events from callStart through callEnd.
        assertEquals(3, timings.size());
        assertTrue(timings.get(0), timings.get(0).matches("http://127\\.0\\.0\\.1:\\d+/code/0 \\d+:.*callStart;.*callEnd;"));
    }
}
