package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RequestExecutorTest {
    private static HttpsServer server;
    private static String base;
    private static final AtomicReference<String> lastRequest = new AtomicReference<>();

    /** An HTTPS server on 127.0.0.1 with a fresh self-signed certificate that only this test trusts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The temporary file is deleted because keytool would treat an existing empty file as a
        // keystore to load and fail.
        File store = File.createTempFile("test-tls", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // A nonzero keytool exit fails setup before any test runs.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // Only connections created after this call pick up the new default factory, so it must be
        // set before any test sends a request.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            InputStream body = exchange.getRequestBody();
            // The client sends a gzip body only when told to by this header; the server unpacks it
            // so the logged body can be compared as plain text.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("content-encoding"))) {
                body = new GZIPInputStream(body);
            }
            lastRequest.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " token="
                    + exchange.getRequestHeaders().getFirst("X-Token") + " body=" + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] answer = (fail ? "{\"error\":\"bad\"}" : "{\"ok\":true}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 400 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestTaskSendsQueryHeadersAndGzipBody() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Token", "t1");
        // Since the server unzips whenever this header is present, reading back the plain body
        // shows the client really compressed it.
        headers.put("content-encoding", "gzip");
        Map<String, String> query = new HashMap<>();
        // The space in "a b" must come out as "a+b" in the query string.
        query.put("q", "a b");
        AtomicReference<HttpResult> got = new AtomicReference<>();
        new RequestTask(got::set).execute(new RequestConfig("POST", base + "/ok", headers, query, "{\"n\":1}"));
        // Waits up to 200 × 20 ms = 4 s, idling the main looper each round so a result callback
        // posted there can run.
        for (int i = 0; i < 200 && got.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(got.get().isSuccessful());
        assertEquals("{\"ok\":true}", got.get().getResponse());
        assertEquals("POST /ok?q=a+b token=t1 body={\"n\":1}", lastRequest.get());
    }

    @Test
    public void failuresBecomeErrors() throws Exception {
        // execute() is synchronous and returns the result directly.
        HttpResult notFound = RequestExecutor.execute(new RequestConfig("GET", base + "/fail", null, null));
        assertFalse(notFound.isSuccessful());
        assertNull(notFound.getResponse());
        // A 400 is not successful, has no response, and its error text carries both the code and
        // the body.
        assertTrue(notFound.getErrorResponse().toString().contains("code=400, body={\"error\":\"bad\"}"));

        HttpResult plain = RequestExecutor.execute(new RequestConfig("GET", "http://127.0.0.1:1/x", null, null));
        // An http URL is refused with code -998 and an IllegalStateException as the cause.
        assertTrue(plain.toString().startsWith("Result{code=-998"));
        assertTrue(plain.getErrorResponse().getCause() instanceof IllegalStateException);

        HttpResult noHost = RequestExecutor.execute(new RequestConfig("GET", "ftp://host/x", null, null));
        // An ftp URL fails with the same code and a message naming the URL that has no host.
        assertTrue(noHost.toString().startsWith("Result{code=-998"));
        assertEquals("There is no HOST for the provided url: ftp://host/x", noHost.getErrorResponse().getCause().getMessage());
    }
}
