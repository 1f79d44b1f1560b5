/*
 * Relays SDK events to the app's AdListener. Each on* method logs, tracks an analytics event, then
 * posts the matching notify* call to the main thread through getUiHelper. When no listener is set
 * it only logs, so no event is tracked either. The notify* methods call the listener directly
 * without a null check. Opening, closing and open failures also update InteractiveManager before
 * the listener check, so the open flag changes even with no listener.
 */
package ad.web;

import error.AdError;

public class ListenerRelay {
	public static void onInitSuccess(){
		AdLog.debug("onInitSuccess");

		if(Sdk.getInstance().listener != null){
			// Tracking happens only when a listener exists.
			EventTracker.trackEvent("on_init_suc", "init success", "");
			// Posting makes the listener run on the main thread whatever thread reported the
			// event.
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					Sdk.getInstance().listener.onInitSuccess();
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	/**
	 * Called from posted runnables after on* has checked the listener; the listener is not checked
	 * again here.
	 */
	public static void notifyInteractiveOpenFailed(String pid, AdError error) {
		Sdk.getInstance().listener.onInteractiveOpenFailed(pid, error);
	}

	public static void notifyInitSuccess() {
		Sdk.getInstance().listener.onInitSuccess();
	}

	public static void onInteractiveOpen(String pid) {
		AdLog.debug("onInteractiveOpen:  placementId = " + pid);
		// Marked open before the listener check, so the flag is set even without a listener.
		InteractiveManager.Singleton.setInteractive(pid, true);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEvent("on_interactive_activity_suc", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					// Runs later on the main thread with the captured pid.
					ListenerRelay.notifyInteractiveOpen(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void notifyIconClicked(String pid) {
		Sdk.getInstance().listener.onIconClicked(pid);
	}

	public static void notifyInteractiveOpen(String pid) {
		Sdk.getInstance().listener.onInteractiveOpen(pid);
	}

	public static void onShowIconFailed(String pid, AdError error) {
		AdLog.debug("onShowIconFailed:  placementId = " + pid + "sdkError = " + error.toString());
		if(Sdk.getInstance().listener != null){
			// The error message is tracked as the event's detail.
			EventTracker.trackEventWithExtra("on_plmt_show_fail", error.getMessage(), pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.notifyShowIconFailed(pid, error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void notifyShowIconFailed(String pid, AdError error) {
		Sdk.getInstance().listener.onShowIconFailed(pid, error);
	}

	public static void notifyIconShown(String id) {
		Sdk.getInstance().listener.onIconShown(id);
	}

	public static void notifyInteractiveClosed(String pid) {
		Sdk.getInstance().listener.onInteractiveClosed(pid);
	}

	public static void onIconClicked(String pid) {
		AdLog.debug("onIconClicked:  placementId = " + pid);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("plmt_click", "", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.notifyIconClicked(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}


	/**
	 * uid is only logged; it is not passed to the listener.
	 */
	public static void onLoadIconSuccess(String pid, int uid) {
		AdLog.debug("onLoadIconSuccess:  placementId = " + pid +" iconUrlId = "+uid);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("on_plmt_suc", "", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					// A successful icon load reaches the app as onIconShown.
					ListenerRelay.notifyIconShown(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onLoadIconFailed(String pid, AdError error) {
		AdLog.debug("onLoadIconFailed:  placementId = " + pid + " sdkError = " + error.toString());
		if(Sdk.getInstance().listener != null){
			// Load failures are tracked as on_plmt_fail, separate from the show failure event.
			EventTracker.trackEventWithExtra("on_plmt_fail", error.getMessage(), pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.notifyLoadIconFailed(pid, error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onInitFailed(AdError error) {
		AdLog.debug("onInitFailed: " + error.toString());
		if(Sdk.getInstance().listener != null){
			// The init failure message goes into the tracked event before the listener is
			// notified.
			EventTracker.trackEvent("on_init_fail", error.getMessage(), "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.notifyInitFailed(error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}
	public static void notifyLoadIconFailed(String pid, AdError error) {
		Sdk.getInstance().listener.onLoadIconFailed(pid, error);

	}
	public static void notifyInitFailed(AdError error) {
		Sdk.getInstance().listener.onInitFailed(error);
	}

	public static void onInteractiveClose(String pid) {
		AdLog.debug("onInteractiveClose:  placementId = " + pid);
		// Closing clears the open flag before the listener check.
		InteractiveManager.Singleton.setInteractive(pid, false);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEvent("on_interactive_activity_close", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.notifyInteractiveClosed(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onInteractiveOpenFailed(String pid, AdError error) {
		AdLog.debug("onInteractiveOpenFailed:  placementId = " + pid + " sdkError = " + error.toString());
		// A failed open also clears the flag, so the placement does not stay marked open.
		InteractiveManager.Singleton.setInteractive(pid, false);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("on_interactive_activity_fail", error.getMessage(), pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.notifyInteractiveOpenFailed(pid, error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}
}
