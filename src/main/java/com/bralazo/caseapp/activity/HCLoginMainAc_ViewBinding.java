/*
 * Butter Knife binding for HCLoginMainAc: the constructor looks up each annotated view in the
 * source layout and assigns it to the matching field, and unbind sets those fields back to null.
 * Each lookup uses findRequiredViewAsType, which throws with the field name in its message if the
 * id is missing or the view has another type.
 */
package com.bralazo.caseapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralazo.caseapp.R;

public class HCLoginMainAc_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private HCLoginMainAc target;

    @UiThread
    public HCLoginMainAc_ViewBinding(HCLoginMainAc target, View source) {
        this.target = target;

        target.googleLogin = Utils.findRequiredViewAsType(source, R.id.google_login, "field 'googleLogin'", Button.class);
        target.fcLogin = Utils.findRequiredViewAsType(source, R.id.fc_login, "field 'fcLogin'", Button.class);
        target.noLogin = Utils.findRequiredViewAsType(source, R.id.no_login, "field 'noLogin'", Button.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
        target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
        target.agreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'agreeText'", TextView.class);
        target.agree_text_two = Utils.findRequiredViewAsType(source, R.id.agree_text_two, "field 'agree_text_two'", TextView.class);
        target.login_xieyi = Utils.findRequiredViewAsType(source, R.id.login_xieyi, "field 'login_xieyi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HCLoginMainAc target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the activity is no longer referenced from here once unbind
        // returns.
        this.target = null;

        target.googleLogin = null;
        target.fcLogin = null;
        target.noLogin = null;
        target.container = null;
        target.logo = null;
        target.topRl = null;
        target.radio = null;
        target.agreeText = null;
        target.agree_text_two = null;
        target.login_xieyi = null;
    }
}
