package com.bralazo.caseapp.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralazo.caseapp.presenter.XPresent;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds the views (ButterKnife's generated
 * _ViewBinding), attaches the presenter and hands over to initView.
 */
public abstract class HCXActivity<P extends XPresent> extends AppCompatActivity {
    protected Activity activity;
    protected ImmersionBar immersionBar;
    private P presenter;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must exist before ButterKnife binds it, and both must happen before initView
        // uses the views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        presenter = createPresenter();
        if (presenter != null) {
            // Attached before initView so the screen can start requests there.
            presenter.attachV(this);
        }
        initView(savedInstanceState);
    }

    /** The screen's presenter; screens without one keep null. */
    public P createPresenter() {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching first makes late answers find getV null and drop themselves.
            presenter.detachV();
        }
        // Clears the bound views; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
