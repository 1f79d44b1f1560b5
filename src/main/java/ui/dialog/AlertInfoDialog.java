/*
 * Shows a bottom-anchored, full-window, two-button notice that cannot be dismissed by back or an
 * outside touch. Its title and linked body text come from an AlertInfoBean passed to setInfo.
 * Button labels and an overriding title come from chained setters. updateViews copies all of this
 * into the views from onCreate and again on every show, and button taps are forwarded to an
 * optional AlertInfoListener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralazo.caseapp.R;
import com.bralazo.caseapp.bean.AlertInfoBean;

import app.device.LinkTextFormatter;
import app.device.TouchAreaUtils;

import java.util.Objects;

public class AlertInfoDialog extends Dialog {

    public AlertInfoListener listener;
    private String title, primaryText, secondaryText;
    private TextView contentView, titleView, primaryButton, secondaryButton;
    private ConstraintLayout buttonContainer;
    private int defaultGravity = -1;
    private boolean hideSecondary = false;
    /**
     * Kept so updateViews can pass it to LinkTextFormatter when building the body text.
     */
    private Context context;

    public AlertInfoDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
    }

    private void bindClickListeners() {
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    private void findViews() {
        secondaryButton = findViewById(R.id.btnSecondary);
        primaryButton = findViewById(R.id.btnPrimary);
        titleView = findViewById(R.id.txtTitle);
        contentView = findViewById(R.id.txtMessage);
        buttonContainer = findViewById(R.id.layoutButtons);

        TouchAreaUtils.expandTouchArea(primaryButton, 40, 10, 0, 36);
        TouchAreaUtils.expandTouchArea(secondaryButton, 10, 40, 0, 36);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_2option_info);
        // No handler here calls dismiss, so closing the dialog is left to the listener or the
        // caller.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // findViews must come first because updateViews and bindClickListeners dereference the
        // views it assigns.
        findViews();
        updateViews();
        bindClickListeners();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // On a first show, onCreate runs inside super.show, so the views are ready. On later shows
        // this applies any setInfo or setter changes made since.
        updateViews();
        Objects.requireNonNull(getWindow()).getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * When null, updateViews leaves the title visibility and the message text as the layout
     * defines them.
     */
    private AlertInfoBean info;

    private void onPrimaryClick(View view) {
        if (listener != null) {
            listener.onPrimaryClick();
        }
    }

    private void onSecondaryClick(View view) {
        if (listener != null) {
            listener.onSecondaryClick();
        }
    }

    private void updateViews() {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getTitle())) {
                titleView.setText(info.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // The bean's content is formatted together with its key texts by LinkTextFormatter.
            // LinkMovementMethod is what lets any clickable spans in the result respond to taps.
            contentView.setText(LinkTextFormatter.getInstance().format(context, info.getContent(), info.getKeyTexts()));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A title set through setTitle takes the place of the bean's.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // Empty or null labels fall back to the click_here and decided_not_now string resources.
        if (!TextUtils.isEmpty(primaryText)) {
            primaryButton.setText(primaryText);
        } else {
            primaryButton.setText(R.string.click_here);
        }
        if (!TextUtils.isEmpty(secondaryText)) {
            secondaryButton.setText(secondaryText);
        } else {
            secondaryButton.setText(R.string.decided_not_now);
        }
        // Both branches set visibility, so a later setHideSecondary(false) followed by show
        // restores the button.
        if (hideSecondary) {
            secondaryButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
        }

    }

    public AlertInfoDialog setInfo(AlertInfoBean info) {
        this.info = info;
        return this;
    }

    public AlertInfoDialog setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    public interface AlertInfoListener {
        void onSecondaryClick();

        void onPrimaryClick();
    }


    public AlertInfoDialog setListener(AlertInfoListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertInfoDialog setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }

    public AlertInfoDialog setHideSecondary(boolean hideSecondary) {
        this.hideSecondary = hideSecondary;
        return this;
    }

    /**
     * Overloads Dialog's setTitle for String arguments and only stores the value. updateViews then
     * shows it over any title from the bean.
     */
    public AlertInfoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

}
