/*
 * Uploads a file to a URL in the background through HttpClient.upload and delivers the result to
 * the callback in onPostExecute. A ProgressBridge passed to the upload routes progress back
 * through publishProgress. onProgressUpdate then hands it to the listener on the main thread.
 */
package sentry;

import android.os.AsyncTask;

import java.io.IOException;

import io.privonor.core.net.NetworkError;

public class UploadTask extends AsyncTask {
    private final String url;
    private final String filePath;
    private final ResponseCallback callback;
    private final ProgressListener progressListener;

    public UploadTask(String url, String filePath, ProgressListener progressListener, ResponseCallback callback) {
        this.url = url;
        this.filePath = filePath;
        this.callback = callback;
        this.progressListener = progressListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Request[] requests = (Request[])params;
        try {
            return HttpClient.upload(requests[0], this.url, this.filePath, new ProgressBridge(this));
        }
        catch (IOException exception) {
            // Only IOException is turned into a synthetic Response; other exceptions escape
            // doInBackground.
            return new Response(-998, null, new NetworkError(exception.getMessage(), -998));
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        Response response = (Response)result;
        if (this.callback != null) {
            this.callback.onResponse(response);
        }

    }

    // Lets ProgressBridge reach the protected publishProgress
    void reportProgress(Integer[] values) {
        // publishProgress schedules onProgressUpdate on the main thread with these values.
        publishProgress(values);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        Integer[] val = (Integer[])values;
        super.onProgressUpdate(val);
        // Index 1 is read too, so values must hold both current and max, as ProgressBridge sends
        // them.
        if (this.progressListener != null && val.length > 0) {
            this.progressListener.onProgress(val[0], val[1]);
        }

    }
}
