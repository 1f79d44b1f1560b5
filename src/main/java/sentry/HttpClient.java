/*
 * Runs one blocking HttpURLConnection request per call, either with an optional UTF-8 string body
 * or with a file streamed as the body. Each call returns the status, the body text and, for any
 * status outside 200–299, a NetworkError carrying that status. Both paths share open, which sets
 * method, timeouts and the request's headers, and read, which picks the input or error stream and
 * reads it to the end. Each connection is disconnected in finally, also when an IOException
 * escapes.
 */
package sentry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.privonor.core.net.NetworkError;

/**
 * Blocking HTTP calls of the error logger; run them off the main thread (SendTask, UploadTask).
 */
public final class HttpClient {
    /**
     * Buffer size used both for copying the file out and for reading the answer in.
     */
    private static final int CHUNK = 8192;

    private HttpClient() {
    }

    public static Response execute(Request request) throws IOException {
        HttpURLConnection connection = open(request, request.url);
        try {
            if (request.body != null) {
                // The length is counted in UTF-8 bytes, not characters: "é" is one char but two
                // bytes, so the body length must come from this array.
                byte[] body = request.body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                // Fixed-length mode sends this count as Content-Length, so the bytes written must
                // match it exactly.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** Sends the file as the request body, reporting the bytes sent after each chunk. */
    public static Response upload(Request request, String url, String filePath, ProgressListener listener) throws IOException {
        File file = new File(filePath);
        // The file's size at this moment; progress is reported against it.
        int total = (int) file.length();
        HttpURLConnection connection = open(request, url);
        try {
            // Set after open, so these replace any Content-Type or X-File-Name given in
            // request.headers.
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("X-File-Name", file.getName());
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                int sent = 0;
                int read;
                // Progress is reported after every read. With full reads, a 20,000-byte file
                // reports 8192, 16384 and then 20000, each out of 20000.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    if (listener != null) {
                        listener.onProgress(sent, total);
                    }
                }
            }
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(Request request, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(request.method);
        // Connecting may take up to 15 s and each read may wait up to 30 s; a timeout arrives as
        // an IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    private static Response read(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it is still pending and blocks until the status
        // line arrives.
        int code = connection.getResponseCode();
        boolean ok = code >= 200 && code < 300;
        // For a failure the error stream is read so the server's error text is kept. It is null
        // when no body came, and then the body stays null.
        InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
        String body = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            body = out.toString(StandardCharsets.UTF_8.name());
        }
        // A 404 answer gives code 404, its body and NetworkError("HTTP 404", 404); a 2xx answer
        // gives a null error.
        return new Response(code, body, ok ? null : new NetworkError("HTTP " + code, code));
    }
}
