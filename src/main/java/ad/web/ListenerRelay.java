package ad.web;

import error.AdError;

public class ListenerRelay {
	public static void onInitSuccess(){
		AdLog.debug("onInitSuccess");

		if(Sdk.getInstance().listener != null){
			EventTracker.trackEvent("on_init_suc", "init success", "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					Sdk.getInstance().listener.release();
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void loadIcon(String pid, AdError error) {
		Sdk.getInstance().listener.loadIcon(pid, error);
	}

	public static void release() {
		Sdk.getInstance().listener.release();
	}

	public static void onIconClicked(String pid) {
		AdLog.debug("onInteractiveOpen:  placementId = " + pid);
		InteractiveManager.Singleton.setInteractive(pid, true);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEvent("on_interactive_activity_suc", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.onInteractiveOpen(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void hideIcon(String pid) {
		Sdk.getInstance().listener.hideIcon(pid);
	}

	public static void onInteractiveOpen(String pid) {
		Sdk.getInstance().listener.onInteractiveOpen(pid);
	}

	public static void onShowIconError(String pid, AdError error) {
		AdLog.debug("onShowIconFailed:  placementId = " + pid + "sdkError = " + error.toString());
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("on_plmt_show_fail", error.getMessage(), pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.onShowIconFailed(pid, error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onShowIconFailed(String pid, AdError error) {
		Sdk.getInstance().listener.onShowIconFailed(pid, error);
	}

	public static void onIconShown(String id) {
		Sdk.getInstance().listener.onIconShown(id);
	}

	public static void onInteractiveClosed(String pid) {
		Sdk.getInstance().listener.onInteractiveClosed(pid);
	}

	public static void onInteractiveClose(String pid) {
		AdLog.debug("onIconClicked:  placementId = " + pid);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("plmt_click", "", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.hideIcon(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}


	public static void onLoadIconSuccess(String pid, int uid) {
		AdLog.debug("onLoadIconSuccess:  placementId = " + pid +" iconUrlId = "+uid);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("on_plmt_suc", "", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.onIconShown(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onLoadIconFailed(String pid, AdError error) {
		AdLog.debug("onLoadIconFailed:  placementId = " + pid + " sdkError = " + error.toString());
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("on_plmt_fail", error.getMessage(), pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.onInteractiveFailed(pid, error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onInitFailed(AdError error) {
		AdLog.debug("onInitFailed: " + error.toString());
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEvent("on_init_fail", error.getMessage(), "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.checkInit(error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}
	public static void onInteractiveFailed(String pid, AdError error) {
		Sdk.getInstance().listener.onInteractiveFailed(pid, error);

	}
	public static void checkInit(AdError error) {
		Sdk.getInstance().listener.checkInit(error);
	}

	public static void onInteractiveCloseEvent(String pid) {
		AdLog.debug("onInteractiveClose:  placementId = " + pid);
		InteractiveManager.Singleton.setInteractive(pid, false);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEvent("on_interactive_activity_close", pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.onInteractiveClosed(pid);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}

	public static void onInteractiveOpenFailed(String pid, AdError error) {
		AdLog.debug("onInteractiveOpenFailed:  placementId = " + pid + " sdkError = " + error.toString());
		InteractiveManager.Singleton.setInteractive(pid, false);
		if(Sdk.getInstance().listener != null){
			EventTracker.trackEventWithExtra("on_interactive_activity_fail", error.getMessage(), pid, "");
			Sdk.getInstance().getUiHelper().post(new Runnable() {
				@Override
				public void run() {
					ListenerRelay.loadIcon(pid, error);
				}
			});
		}else{
			AdLog.debug("YLinkListener is null, Please set YLinkListener first");
		}

	}
}
