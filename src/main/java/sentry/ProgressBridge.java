/*
 * Forwards upload progress from HttpClient to its UploadTask as a two-element Integer array of
 * current and max.
 */
package sentry;

class ProgressBridge implements ProgressListener {
    final UploadTask task;

    ProgressBridge(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int current, int max) {
        task.reportProgress(new Integer[]{current, max});
    }
}
