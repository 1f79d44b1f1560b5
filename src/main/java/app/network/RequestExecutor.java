/*
 * Runs a RequestConfig synchronously over HttpsURLConnection. openConnection builds the URL with
 * encoded query parameters and applies the timeouts. execute then sets the method, copies headers
 * and writes the body through StreamUtils, connects, and reads either the body or the error stream
 * into an HttpResult. Once the connection has been cast to HTTPS, it is disconnected on every
 * path.
 */
package app.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import io.privonor.protection.core.RequestException;

public class RequestExecutor {

  private static String readResponse(HttpURLConnection connection) throws IOException {
    // A body declared gzip-encoded is unzipped before being read as text; any other encoding is
    // read as is.
    if ("gzip".equals(connection.getContentEncoding())) {
      return StreamUtils.readStream(new GZIPInputStream(connection.getInputStream()));
    } else {
      return StreamUtils.readStream(connection.getInputStream());
    }
  }

  private static URLConnection openConnection(RequestConfig config) throws IOException, RequestException {
    if (!config.url.startsWith("http")) {
      throw new RequestException("There is no HOST for the provided url: " + config.url);
    }
    StringBuilder urlBuilder = new StringBuilder();
    urlBuilder.append(config.url);

    if (config.queryParams != null && !config.queryParams.isEmpty()) {

      int index = 0;

      for (Map.Entry<String, String> entry : config.queryParams.entrySet()) {
        try {
          if (index == 0) {
            urlBuilder.append("?");
          } else {
            urlBuilder.append("&");
          }

          // Only the value is encoded, and keys are appended as given. URLEncoder turns a space
          // into "+" and "&" into "%26".
          String encoded = URLEncoder.encode(entry.getValue(), "UTF-8");
          urlBuilder.append(String.format("%s=%s", entry.getKey(), encoded));
          index++;
        } catch (UnsupportedEncodingException ignored) {
        }
      }
    }

    String url = urlBuilder.toString();

    URLConnection urlConnection = new URL(url).openConnection();
    urlConnection.setConnectTimeout(config.connectTimeout);
    urlConnection.setReadTimeout(config.readTimeout);
    urlConnection.setDoInput(true);
    urlConnection.setUseCaches(config.useCaches);
    return urlConnection;
  }

  /**
   * Never throws in practice: every failure, including a non-HTTPS URL, becomes an HttpResult with
   * code -998 and a RequestException cause.
   */
  public static HttpResult execute(RequestConfig config) throws IOException {
    HttpsURLConnection urlConnection = null;
    HttpResult result;
    try {
      URLConnection connection = openConnection(config);

      // Plain http URLs yield a non-HTTPS connection and stop here, before any method or header is
      // set.
      if (connection instanceof HttpsURLConnection) {
        urlConnection = (HttpsURLConnection) connection;
      } else {
        throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
      }

      urlConnection.setRequestMethod(config.method);

      StreamUtils.applyHeaders(config, urlConnection);

      // Headers and method must be set before this, because opening the output stream to write the
      // body starts the request.
      StreamUtils.writeBody(config, urlConnection);

      urlConnection.connect();

      int responseCode = urlConnection.getResponseCode();

      boolean successful = responseCode >= 200 && responseCode < 300;
      if (successful) {
        result = new HttpResult(responseCode, readResponse(urlConnection), null);
      } else {
        // For a non-2xx reply, the server's text comes from the error stream; readStream returns
        // "" when that stream is null.
        result = new HttpResult(responseCode, null, new RequestException("Http Error",
            StreamUtils.readStream(urlConnection.getErrorStream()), responseCode));
      }

    } catch (final Exception e) {
      result = new HttpResult(-998, null, new RequestException("Exception", e));
    } finally {

      // urlConnection is still null if openConnection failed or the connection was not HTTPS, so
      // there is nothing to disconnect.
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }

    return result;
  }
}
