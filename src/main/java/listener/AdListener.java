package listener;

import error.AdError;

/**
 * The host app's listener for the ad SDK, called on the main thread.
 */
public interface AdListener {
    /** Init succeeded. */
    void release();

    /** Init failed. */
    void checkInit(AdError error);

    void onIconShown(String placementId);

    void onShowIconFailed(String placementId, AdError error);

    void hideIcon(String placementId);

    void loadIcon(String placementId, AdError error);

    void onInteractiveOpen(String placementId);

    void onInteractiveFailed(String placementId, AdError error);

    void onInteractiveClosed(String placementId);
}
