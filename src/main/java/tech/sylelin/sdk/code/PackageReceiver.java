/*
 * Turns package broadcasts into EventTracker events named by the intent's action, with the package
 * name taken from its data URI; InstanceHolder keeps one shared receiver.
 */
package tech.sylelin.sdk.code;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ad.web.EventTracker;

/**
 * Reports apps installed or removed on the device as SDK events.
 */
public class PackageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null || intent.getData() == null) {
      return;
    }
    String packageName = intent.getData().getSchemeSpecificPart();
    // Every other action, removal or anything else, is reported as pkg_removed.
    boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
    EventTracker.trackEvent(added ? "pkg_added" : "pkg_removed", packageName, "");
  }

  public static class InstanceHolder {
    public static final PackageReceiver INSTANCE = new PackageReceiver();
  }
}
