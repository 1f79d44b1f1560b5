/*
 * WebView that, at construction, applies the same settings values as ConfiguredWebView and starts
 * with a transparent background. Only the order of the database, DOM storage and JavaScript calls
 * differs.
 */
package tech.sylelin.sdk.code;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import ad.web.ConfigChecks;

public class PlainWebView extends WebView {
  public PlainWebView(@NonNull Context context) {
    super(context);
    applySettings();
    setBackgroundColor(Color.TRANSPARENT);
  }

  /**
   * Declared final, so the call from the constructor cannot reach a subclass override whose fields
   * are not yet set.
   */
  public final void applySettings() {
    WebSettings webSettings = getSettings();
    if (ConfigChecks.isTestMode()) {
      // This static switch affects every WebView in the process, not just this instance.
      setWebContentsDebuggingEnabled(true);
    }
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
    //设置混合模式
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    //viewport属性
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    //设置缓存
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    //是否可以访问内容
    webSettings.setAllowContentAccess(true);
    //是否可以访问文件
    webSettings.setAllowFileAccess(true);
    //是否可以访问文件
    webSettings.setAllowFileAccessFromFileURLs(false);
    //是否可以访问任何来源
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setDatabaseEnabled(true);
    // 开启DOM存储区
    webSettings.setDomStorageEnabled(true);
    //支持js功能
    webSettings.setJavaScriptEnabled(true);
    //设置支持缩放
    webSettings.setSupportZoom(false);
    //webView内容的字体大小占系统设置大小的百分比默认100
    webSettings.setTextZoom(100);
    webSettings.setSaveFormData(false);
    // Page scripts may open windows through window.open without a user gesture.
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
  }

}
