/*
 * Process-wide SDK state reached through getInstance: app key, listener, mode, server host,
 * placement config and lazily created helpers. The Application is found by reflection on hidden
 * framework classes. The current Activity is tracked by lifecycle callbacks registered on that
 * Application. Several helpers are held by SoftReference and fetched again from their static
 * singletons once the reference is cleared.
 */
package ad.web;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.AdListener;

public class Sdk {
	public static final String[] urls = new String[]{"https://sdk-cdn.example/sdk.html", ""};
	/**
	 * UTF-8, used for every string-to-byte conversion in the bridge.
	 */
	public static final Charset charset;
	/**
	 * Soft references can be cleared under memory pressure; the getters rebuild them.
	 */
	public SoftReference<Application> application;
	public SoftReference<Activity> activity;
	/**
	 * The Application on which lifecycle callbacks were registered; getActivity compares against
	 * it so it registers only once per Application instance.
	 */
	private Application trackedApplication;
	public String appKey;
	public AdListener listener;
	public boolean initialized;
	public String mode;
	public ExecutorService executor;
	public ExceptionLogger errorHandler;
	public SoftReference<BackgroundPool> backgroundPool;
	public SoftReference<MainThreadPoster> viewHelper;
	public String extra;
	public InitConfig placementConfig;
	public String serverHost;
	public String filesDirPath;

	public BackgroundPool getBackgroundPool() {
		// Rebuilt when cleared; the pool is a static singleton, so the same instance comes back.
		if (this.backgroundPool == null || this.backgroundPool.get() == null) {
			this.backgroundPool = new SoftReference<>(BackgroundPool.InstanceHolder.instance);
		}

		return this.backgroundPool.get();
	}

	public boolean isReady() {
		// Ready only while the initializer's state is STATE_ENABLE.
		return SdkInitializer.InstanceHolder.INSTANCE.state == SdkInitializer.STATE_ENABLE;
	}

	public ExceptionLogger getErrorHandler() {
		if (this.errorHandler == null) {
			this.errorHandler = ExceptionLogger.InstanceHolder.instance;
		}

		return this.errorHandler;
	}

	public Application getApplication() {
		if (this.application == null || this.application.get() == null) {
			Application app = null;

			try {
				// ActivityThread.currentApplication is tried first; errors are logged and
				// recorded, not thrown.
				Class<?> atClass = Class.forName("android.app.ActivityThread");
				Method currentApplication = atClass.getMethod("currentApplication");
				app = (Application)currentApplication.invoke(null);
			} catch (Exception e) {
				Log.e("ReflectUtil:currentApplication:", Log.getStackTraceString(e));
				getInstance().getErrorHandler().recordException(e);
			}

			// fall back to the initial application when ActivityThread gives none
			try {
				if (null == app) {
					Class<?> atClass = Class.forName("android.app.AppGlobals");
					Method currentApplication = atClass.getMethod("getInitialApplication");
					app = (Application)currentApplication.invoke(null);
				}
			} catch (Exception e) {
				Log.e("ReflectUtil:getInitialApplication:", Log.getStackTraceString(e));
				getInstance().getErrorHandler().recordException(e);
			}

			// Stored even when null, so the next call sees an empty reference and tries again.
			this.application = new SoftReference<>(app);
		}

		return this.application.get();
	}

	public MainThreadPoster getUiHelper() {
		if (this.viewHelper == null || this.viewHelper.get() == null) {
			this.viewHelper = new SoftReference<>(MainThreadPoster.MainThreadPosterHolder.instance);
		}

		return this.viewHelper.get();
	}

	static {
		charset = StandardCharsets.UTF_8;
	}

	public Sdk() {
		this.initialized = false;
		this.application = null;
		this.activity = null;
		this.listener = null;
		this.executor = null;
		this.backgroundPool = null;
		this.viewHelper = null;
		this.placementConfig = null;
		this.serverHost = "";
	}

	public static final Sdk getInstance() {
		return InstanceHolder.instance;
	}

	public String getAppKey() {
		// A null or empty key is returned as "".
		return TextUtils.isEmpty(this.appKey) ? "" : this.appKey;
	}

	public ExecutorService getExecutor() {
		if (this.executor == null) {
			// A cached thread pool is created on first use and kept afterwards.
			this.executor = Executors.newCachedThreadPool();
		}

		return this.executor;
	}

	public Activity getActivity() {
		// Callbacks are registered only when no activity is known and the Application differs from
		// the tracked one.
		if ((this.activity == null || this.activity.get() == null) && this.trackedApplication != getApplication()) {
			// track the current activity through lifecycle callbacks, registered once per application
			this.trackedApplication = getApplication();
			getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityCreated(Activity activity, Bundle bundle) {
					// Created, started and resumed all record the activity; pause, stop and
					// destroy leave the reference as it was.
					Sdk.this.activity = new SoftReference<>(activity);
				}

				public void onActivityStarted(Activity activity) {
					Sdk.this.activity = new SoftReference<>(activity);
				}

				public void onActivityResumed(Activity activity) {
					Sdk.this.activity = new SoftReference<>(activity);
				}

				public void onActivityPaused(Activity activity) {
				}

				public void onActivityStopped(Activity activity) {
				}

				public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
				}

				public void onActivityDestroyed(Activity activity) {
				}
			});
		}

		// The call that registers callbacks returns null, because the reference was empty; later
		// activity starts fill it.
		return this.activity == null ? null : this.activity.get();
	}

	/**
	 * Logging is on once an app key is set.
	 */
	public boolean isConfigured() {
		return !TextUtils.isEmpty(this.appKey);
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * The role from the init answer; "z" is test mode.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * The ad server's address, from the host lookup.
	 */
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	/**
	 * Holder class, so the instance is created when getInstance first loads it.
	 */
	public static class InstanceHolder {
		public static final Sdk instance = new Sdk();
	}
}
