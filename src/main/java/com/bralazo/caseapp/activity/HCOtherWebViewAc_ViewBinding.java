/*
 * Connects HCOtherWebViewAc's five view fields to the views found by id under source, and sets
 * them back to null on unbind. A view that is absent, or of another class than the one named,
 * makes ButterKnife's Utils fail inside the constructor; the quoted field name is what that error
 * reports. Binding happens once per instance and unbind may run only once.
 */
package com.bralazo.caseapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralazo.caseapp.R;

/**
 * Binds the views of HCOtherWebViewAc by id; every one is required.
 */
public class HCOtherWebViewAc_ViewBinding implements Unbinder {
    private HCOtherWebViewAc target;

    @UiThread
    public HCOtherWebViewAc_ViewBinding(HCOtherWebViewAc target, View source) {
        this.target = target;

        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.basetoolbarAction = Utils.findRequiredViewAsType(source, R.id.basetoolbar_action, "field 'basetoolbarAction'", TextView.class);
        target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
        target.idWebview = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'idWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HCOtherWebViewAc target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any second unbind meets the null check above and
        // throws instead of touching a screen already released.
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.basetoolbarAction = null;
        target.toolbarMain = null;
        target.idWebview = null;
    }
}
