package com.bralazo.caseapp.activity;

import android.net.Uri;
import android.os.Bundle;

import com.bralazo.caseapp.R;
import com.bralazo.caseapp.bean.InitReturnBaseBean;

import app.device.PrefsManager;
import config.AppConstants;

/**
 * The main screen after login: the app's web page, in HCOtherWebViewAc's frame. The page is the
 * init config's base address when one is stored, else the backend's, opened with the session.
 */
public class HCWebViewAc extends HCOtherWebViewAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras must be in the intent before super.onCreate, since the parent screen starts
        // from them there.
        getIntent().putExtra("web_url", pageUrl());
        getIntent().putExtra("web_title", getString(R.string.app_name));
        super.onCreate(savedInstanceState);
    }

    private static String pageUrl() {
        InitReturnBaseBean init = (InitReturnBaseBean) PrefsManager.getInstance().getObject(AppConstants.INIT_INFO_KEY);
        // Any missing link in the stored init config falls back to the backend's own address.
        String base = init != null && init.getInitInfo() != null && init.getInitInfo().getBase() != null
                ? init.getInitInfo().getBase() : AppConstants.baseUrl();
        // The builder encodes the session into the query; with none stored the page gets session
        // with no value.
        return Uri.parse(base).buildUpon()
                .appendQueryParameter("session", PrefsManager.getInstance().getString(AppConstants.SESSION_KEY, ""))
                .build().toString();
    }
}
