/*
 * Stream helpers used by RequestExecutor: reading a response as text, writing the request body,
 * copying headers onto the connection, and closing streams without throwing.
 */
package app.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

class StreamUtils {
  static String readStream(InputStream in) throws IOException {
    // A null stream, which getErrorStream can return, yields "" instead of failing.
    if (in == null) {
      return "";
    }
    BufferedReader reader = null;
    try {
      StringBuilder sb = new StringBuilder();
      reader = new BufferedReader(new InputStreamReader(in));
      String line;

      // readLine drops line terminators, so "a\nb" comes back as "ab".
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }
      return sb.toString();
    } finally {
      closeQuietly(reader);
      closeQuietly(in);
    }
  }

  static void writeBody(RequestConfig config, HttpURLConnection urlConnection) throws IOException {
    // A null or empty body writes nothing and leaves doOutput off.
    if (!TextUtils.isEmpty(config.body)) {
      DataOutputStream wr = null;
      try {
        urlConnection.setDoOutput(true);
        // Compression is chosen only by the exact key "content-encoding" with the exact value
        // "gzip"; a "Content-Encoding" key does not match.
        if ("gzip".equals(config.headers.get("content-encoding"))) {
          wr = new DataOutputStream(new GZIPOutputStream(urlConnection.getOutputStream()));
        } else {
          wr = new DataOutputStream(urlConnection.getOutputStream());
        }
        // writeBytes writes the low eight bits of each char.
        wr.writeBytes(config.body);
        wr.flush();
      } finally {
        // Closing the wrapper also finishes the gzip stream and closes the connection's output.
        closeQuietly(wr);
      }
    }
  }

  static void applyHeaders(@NonNull RequestConfig config, HttpURLConnection urlConnection) {
    for (Map.Entry<String, String> entry : config.headers.entrySet()) {
      urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
    }
  }

  static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignored) {
    }
  }
}
