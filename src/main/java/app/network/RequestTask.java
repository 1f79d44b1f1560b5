/*
 * Runs RequestExecutor.execute for the first RequestConfig on a background thread via AsyncTask,
 * then hands the HttpResult to the callback on the main thread.
 */
package app.network;

import android.os.AsyncTask;

import io.privonor.protection.core.RequestException;

public class RequestTask extends AsyncTask<RequestConfig, Void, HttpResult> {

  private final ResultCallback callback;

  public RequestTask(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  protected HttpResult doInBackground(RequestConfig... requestConfigs) {
    try {
      return RequestExecutor.execute(requestConfigs[0]);
    } catch (Exception e) {
      // Also reached for an empty config array; it reuses -998 so callers see a single failure
      // code.
      return new HttpResult(-998, null, new RequestException(e.getMessage(), -998));
    }
  }

  @Override
  protected void onPostExecute(HttpResult httpResult) {
    try {
      if (callback != null) {
        callback.onResult(httpResult);
      }
    } catch (Exception e) {
      // A throwing callback is printed and swallowed.
      e.printStackTrace();
    }
  }

}
