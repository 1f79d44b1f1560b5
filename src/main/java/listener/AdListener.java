package listener;

import error.AdError;

/**
 * The host app's listener for the ad SDK, called on the main thread.
 */
public interface AdListener {
    /**
     * Every callback runs on the main thread; placementId names the placement an event concerns.
     */
    void onInitSuccess();

    void onInitFailed(AdError error);

    void onIconShown(String placementId);

    void onShowIconFailed(String placementId, AdError error);

    void onIconClicked(String placementId);

    void onInteractiveOpenFailed(String placementId, AdError error);

    void onInteractiveOpen(String placementId);

    void onLoadIconFailed(String placementId, AdError error);

    void onInteractiveClosed(String placementId);
}
