/*
 * Shows one web page in a WebView under a toolbar. initView reads the URL and an optional title
 * from the intent extras web_url and web_title, configures the WebView, loads the page and wires
 * the back button to finish. onDestroy destroys the WebView.
 */
package com.bralazo.caseapp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bralazo.caseapp.R;
import com.bralazo.caseapp.base.HCXActivity;

public class HCOtherWebViewAc extends HCXActivity {
    @BindView(R.id.toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.basetoolbar_action)
    TextView basetoolbarAction;
    @BindView(R.id.toolbar_main)
    Toolbar toolbarMain;
    @BindView(R.id.id_webview)
    WebView idWebview;
    WebSettings webSettings;
    private String webTitle;

    private String webUrl;
    @Override
    public int getLayoutId() {
        return R.layout.hc_web_layout;
    }

    @Override
    public void initView(Bundle bundle) {
        immersionBar
                .getTag("XActivity")
                .fitsSystemWindows(true)
                .statusBarColor(R.color.base_7F48d8_color)
                .init();

        webUrl = getIntent().getStringExtra("web_url");
        webTitle = getIntent().getStringExtra("web_title");

        webSettings = idWebview.getSettings();
        // Wide viewport with overview mode fits wide pages to the screen width, and text zoom 100
        // keeps page text at its own size whatever the system font scale.
        webSettings.setUseWideViewPort(true);
        idWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        idWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView内侧显示
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String cacheDirPath;//设置缓存
        // Cached content is used whenever present, even if expired, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        cacheDirPath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setSaveFormData(false);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLoadsImagesAutomatically(true);
        // File URLs may not read other files or other origins, while JavaScript, DOM storage and
        // databases stay enabled for the page.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Without a title extra the toolbar keeps the text from its layout.
        if (null != webTitle) {
            toolbarTitle.setText(webTitle);
        }

        idWebview.loadUrl(webUrl);
        // The client is set right after loadUrl; since the override returns the default result,
        // tapped links keep loading inside this WebView.
        idWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy so the page releases its resources once the activity is
        // gone.
        if (idWebview != null) idWebview.destroy();
    }

}
