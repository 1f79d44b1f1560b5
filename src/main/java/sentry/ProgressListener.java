package sentry;

/**
 * Upload progress: bytes sent so far of the total.
 */
public interface ProgressListener {
    /**
     * Current is cumulative and reaches max after the last chunk if the file kept its size.
     */
    void onProgress(int current, int max);
}
