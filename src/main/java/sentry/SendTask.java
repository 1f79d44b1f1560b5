/*
 * Runs one HTTP request on the AsyncTask background thread and hands the result to the callback on
 * the main thread. Only the first element of params is sent.
 */
package sentry;

import android.os.AsyncTask;

import io.privonor.core.net.NetworkError;

public class SendTask extends AsyncTask {
    private final ResponseCallback callback;

    public SendTask(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs the params array object itself to be a Request[], not an Object[] that
        // holds requests.
        Request[] requests = (Request[])params;

        try {
            return HttpClient.execute(requests[0]);
        } catch (Exception e) {
            // Any exception becomes a synthetic Response carrying its message, so onPostExecute
            // always receives a Response.
            return new Response(-998, null, new NetworkError(e.getMessage(), -998));
        }
    }

    @Override
    protected void onPostExecute(Object obj) {
        Response response = (Response) obj;

        // Exceptions from the callback are caught and printed, so they do not propagate out on the
        // main thread.
        try {
            if (callback != null) {
                callback.onResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
