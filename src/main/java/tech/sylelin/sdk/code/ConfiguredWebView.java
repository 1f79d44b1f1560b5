/*
 * WebView with a fixed settings profile applied at construction. JavaScript, DOM storage and
 * database are on, loading is cache-first, and mixed content runs in compatibility mode. File URLs
 * cannot reach other files or origins, and debugging is enabled only in test mode.
 */
package tech.sylelin.sdk.code;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import ad.web.ConfigChecks;

public class ConfiguredWebView extends WebView {
  public ConfiguredWebView(@NonNull Context context) {
    super(context);
    applySettings();
    // Fully transparent, so the host layout shows through until content draws.
    setBackgroundColor(Color.TRANSPARENT);
  }

  /**
   * Declared final, so the constructor's call cannot run a subclass override before that subclass
   * is initialised.
   */
  public final void applySettings() {
    WebSettings webSettings = getSettings();
    if (ConfigChecks.isTestMode()) {
      // setWebContentsDebuggingEnabled is static and applies to every WebView in the process, not
      // only this one.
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
    //支持js功能
    webSettings.setJavaScriptEnabled(true);
    // 开启DOM存储区
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    //设置支持缩放
    webSettings.setSupportZoom(false);
    //webView内容的字体大小占系统设置大小的百分比默认100
    webSettings.setTextZoom(100);
    webSettings.setSaveFormData(false);
    // Lets page scripts call window.open without a user gesture.
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
  }

}
