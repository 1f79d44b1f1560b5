package io.privonor.protection.core;

/**
 * A failed HTTPS request: its message, and where the server answered, the HTTP code and the error
 * body.
 */
public class RequestException extends Exception {
  private final String errorBody;
  private final int code;

  public RequestException(String message) {
    // With no server answer the body is null and the code 0.
    this(message, null, 0);
  }

  public RequestException(String message, String errorBody, int code) {
    super(message);
    this.errorBody = errorBody;
    this.code = code;
  }

  public RequestException(String message, Throwable cause) {
    super(message, cause);
    this.errorBody = null;
    this.code = 0;
  }

  public RequestException(String message, int code) {
    this(message, null, code);
  }

  @Override
  public String toString() {
    // Appends code and body so one log line shows what the server answered; body prints null when
    // none came.
    return super.toString() + " (code=" + code + ", body=" + errorBody + ")";
  }
}
