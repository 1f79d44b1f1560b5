package app.network;

import androidx.annotation.Nullable;

import io.privonor.protection.core.e_2;

/**
 * Immutable result; on success response is set, otherwise errorResponse is.
 */
public class HttpResult {
  private final int code;
  @Nullable private final String response;
  @Nullable private final e_2 errorResponse;

  public HttpResult(int code, @Nullable String response, @Nullable e_2 errorResponse) {
    this.code = code;
    this.response = response;
    this.errorResponse = errorResponse;
  }

  @Nullable
  public e_2 getErrorResponse() {
    return errorResponse;
  }

  @Nullable
  public String getResponse() {
    return response;
  }

  /**
   * True for 200–299 only; the -998 failure code is never successful.
   */
  public boolean isSuccessful() {
    return code >= 200 && code < 300;
  }

  @Override public String toString() {
    // Always prints headers=null; no headers are stored.
    return "Result{" + "code=" + code + ", response='" + response + '\'' + ", errorResponse=" + errorResponse + ", headers=" + null + '}';
  }
}
