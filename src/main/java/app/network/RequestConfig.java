/*
 * Describes one request for RequestExecutor: method, base url, headers, query parameters, optional
 * body and timeouts. The package-private fields are read directly by RequestExecutor and
 * StreamUtils.
 */
package app.network;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {
  String url;
  Map<String, String> headers;
  Map<String, String> queryParams;
  String method;
  @Nullable String body;
  /**
   * Both timeouts are in milliseconds as handed to URLConnection, so 60000 is one minute.
   */
  int readTimeout = 60000;
  int connectTimeout = 60000;
  boolean useCaches = true;

  public RequestConfig(String method, String url, Map<String, String> headers, Map<String, String> queryParams) {
    this.method = method;
    this.url = url;
    // A null map becomes an empty HashMap so the header and query loops need no null checks. A map
    // passed in is kept as is, so addHeader writes into the caller's map.
    this.headers = headers == null ? new HashMap<>() : headers;
    this.queryParams = queryParams == null ? new HashMap<>() : queryParams;
  }

  public RequestConfig(String method, String url, Map<String, String> headers, Map<String, String> queryParams, @Nullable String body) {
    this(method, url, headers, queryParams);
    this.body = body;
  }

  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  public void addHeader(String key, String value) {
    headers.put(key, value);
  }

  public void setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout;
  }
}
