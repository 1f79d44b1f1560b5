/*
 * Receives a RequestTask's HttpResult on the main thread.
 */
package app.network;

public interface ResultCallback {
  void onResult(HttpResult result);
}
