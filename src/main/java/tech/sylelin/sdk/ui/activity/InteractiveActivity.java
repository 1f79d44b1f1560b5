/*
 * Shows the PlacementWebView that WebViewPool holds for the intent's PlacementId.
 * createContentView detaches that WebView from any earlier parent and makes it the content;
 * initData, which needs the fields createContentView sets, points the page's bridge and failure
 * listener at this activity, loads the placement if the page has none, and reports the open;
 * onDestroy clears both links, detaches the WebView and reports the close. Without a pooled page
 * the content is an empty FrameLayout and the activity finishes without reporting anything.
 */
package tech.sylelin.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.web.InitConfig;
import ad.web.InteractiveHost;
import ad.web.ListenerRelay;
import ad.web.Placement;
import ad.web.PlacementWebView;
import ad.web.Sdk;
import ad.web.WebViewPool;
import error.AdError;
import tech.sylelin.sdk.code.BaseActivity;

/**
 * The interactive page of a placement: shows its preloaded PlacementWebView, whose yLink bridge
 * acts on this screen; opening, a failed load and closing reach the host app's listener.
 */
public class InteractiveActivity extends BaseActivity implements InteractiveHost {
  public Placement placementInfo;
  public String placementId;
  public int tmplId;
  public PlacementWebView webPage;

  @Override
  public View createContentView() {
    placementId = getIntent().getStringExtra("PlacementId");
    webPage = WebViewPool.InstanceHolder.instance.webViews.get(placementId);
    InitConfig config = Sdk.getInstance().placementConfig;
    placementInfo = config == null || config.placements == null ? null : config.placements.get(placementId);
    if (webPage == null) {
      return new FrameLayout(this);
    }
    // A View can have only one parent, and adding one that is still attached throws; the pooled
    // WebView may still sit in an earlier activity's layout.
    ViewGroup parent = (ViewGroup) webPage.webView.getParent();
    if (parent != null) {
      parent.removeView(webPage.webView);
    }
    return webPage.webView;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    if (webPage == null) {
      finish();
      return;
    }
    webPage.jsBridge.host = this;
    webPage.failListener = () -> ListenerRelay.onInteractiveOpenFailed(placementId,
        new AdError(10011, "interactive page failed to load: " + placementId));
    if (placementInfo != null) {
      tmplId = placementInfo.tmplId;
    }
    if (webPage.currentPlacement == null) {
      webPage.loadPlacementAsync(placementId);
    }
    ListenerRelay.onInteractiveOpen(placementId);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (webPage != null) {
      webPage.jsBridge.host = null;
      webPage.failListener = null;
      ViewGroup parent = (ViewGroup) webPage.webView.getParent();
      if (parent != null) {
        parent.removeView(webPage.webView);
      }
      ListenerRelay.onInteractiveClose(placementId);
    }
  }
}
