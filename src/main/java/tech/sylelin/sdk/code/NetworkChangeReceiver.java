/*
 * Handles connectivity broadcasts by scanning the pooled placement web views. A view is reloaded
 * when its loadState is 4, it has a current placement, and the active network has a cellular or
 * wifi transport. Its state is set to 1 before the reload. Holder keeps one shared receiver, which
 * registerNetworkReceiver registers.
 */
package tech.sylelin.sdk.code;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import ad.web.AdLog;
import ad.web.PlacementWebView;
import ad.web.Sdk;
import ad.web.WebViewPool;

public class NetworkChangeReceiver extends BroadcastReceiver {
  public static final int DEFAULT_STATE = 0;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    AdLog.debug("NetWorkReceiver ：" + intent.getAction());
    if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
      WebViewPool webViewPool = WebViewPool.InstanceHolder.instance;
      if (webViewPool.webViews.isEmpty()) {
        return;
      }
      for (PlacementWebView webView : webViewPool.webViews.values()) {
        if (webView == null) {
          continue;
        }
        if (webView.loadState == 2) {
          continue;
        }
        if (webView.currentPlacement == null) {
          continue;
        }
        // Only views in state 4 go on; every other state, 2 included, is skipped.
        if (webView.loadState != 4) {
          continue;
        }

        // Reload only when a cellular or wifi transport is available
        boolean hasNetwork = false;
        // The check runs once per qualifying view and uses the application context from Sdk, not
        // the broadcast's context.
        ConnectivityManager connectivityManager = (ConnectivityManager) Sdk.InstanceHolder.instance.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
          NetworkCapabilities capabilities = null;
          // Below API 23 capabilities stay null, so no view is ever reloaded on those versions.
          if (Build.VERSION.SDK_INT >= 23) {
            capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
          }
          if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
            hasNetwork = true;
          }
        }
        if (hasNetwork) {
          // Because the state is now 1, a later broadcast skips this view unless its state returns
          // to 4.
          webView.loadState = 1;
          WebViewPool.InstanceHolder.instance.reloadPlacement(webView.currentPlacement.getPlmtId());
        }
      }
    }
  }

  public void registerNetworkReceiver(Context context) {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    if (Build.VERSION.SDK_INT >= 33) {
      // From API 33 a receiver flag is required; RECEIVER_NOT_EXPORTED keeps other apps from
      // delivering this broadcast.
      context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(this, filter);
    }
  }

  public static class Holder {
    public static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
  }

}
