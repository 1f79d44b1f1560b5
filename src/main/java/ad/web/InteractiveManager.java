/*
 * Enum singleton that starts SDK initialisation and keeps a per-placement open flag. initAsync
 * runs initSync on the SDK executor, and initSync hands the app key to SdkInitializer.
 * isInteractiveReady asks ResponseValidator rather than reading the flags. ListenerRelay calls
 * setInteractive when a placement opens, closes or fails to open.
 */
package ad.web;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import error.AdError;

public enum InteractiveManager {

	Singleton;

	/**
	 * Open flag per placement id; entries are added on first use and never removed.
	 */
	public final Map<String, AtomicBoolean> states;

	public static void initSync(String appKey) {
		SdkInitializer.InstanceHolder.INSTANCE.initWithAppKey(appKey);
	}

	public void initAsync(final String appKey) {
		AdLog.debug("initSDK");
		Sdk.getInstance().getExecutor().execute(new Runnable() {
			public void run() {
				InteractiveManager.initSync(appKey);
			}
		});
	}

	public boolean isInteractiveReady(String pid) {
		AdError error = ResponseValidator.validateOpenInteractive(pid);
		// A null error from the validator means the placement can be opened.
		boolean isReady = error == null;
		if (!isReady) {
			AdLog.debug("isInteractiveReady : " + error.getMessage());
		}

		return isReady;
	}

	public void setInteractive(String pid, boolean ready) {
		// An existing AtomicBoolean is reused, so any holder of that object sees the new value.
		AtomicBoolean state = this.states.get(pid);
		if (state == null) {
			state = new AtomicBoolean(false);
		}

		state.set(ready);
		this.states.put(pid, state);
	}

	private InteractiveManager() {
		this.states = new HashMap<>();
	}
}
