/*
 * Holds the outcome of one HTTP call: the status code, the body text on success, or a
 * RequestException describing the failure. RequestExecutor builds it and ResultCallback receives
 * it.
 */
package app.network;

import androidx.annotation.Nullable;

import io.privonor.protection.core.RequestException;

public class HttpResult {
  private final int code;
  @Nullable private final String response;
  @Nullable private final RequestException errorResponse;

  public HttpResult(int code, @Nullable String response, @Nullable RequestException errorResponse) {
    this.code = code;
    this.response = response;
    this.errorResponse = errorResponse;
  }

  @Nullable
  public RequestException getErrorResponse() {
    return errorResponse;
  }

  @Nullable
  public String getResponse() {
    return response;
  }

  public boolean isSuccessful() {
    // True only for 2xx codes, so 204 passes while 301 and the -998 failure code do not.
    return code >= 200 && code < 300;
  }

  @Override public String toString() {
    return "Result{" + "code=" + code + ", response='" + response + '\'' + ", errorResponse=" + errorResponse + ", headers=" + null + '}';
  }
}
