/*
 * Shows a bottom-anchored, full-window, two-button prompt whose message and button labels come
 * from chained setters. Setters only store values, and updateViews copies them into the views.
 * updateViews runs from onCreate and again on every show, so values set before a later show appear
 * then. Button taps go to an optional ActionListener, while a tap on the button container, an
 * outside touch or back dismisses the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralazo.caseapp.R;

import app.device.TouchAreaUtils;

import java.util.Objects;

public class ActionDialog extends Dialog {

    /**
     * May stay null; taps on either button are then ignored and the dialog stays open.
     */
    public ActionListener listener;
    private String title, subtitle, primaryText, secondaryText;
    private TextView messageView, titleView, primaryButton, secondaryButton;
    private ConstraintLayout buttonContainer;
    private int defaultGravity = -1;
    private boolean hideSecondary = false;

    public ActionDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    private void bindClickListeners() {
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    private void findViews() {
        secondaryButton = findViewById(R.id.btnSecondary);
        primaryButton = findViewById(R.id.btnPrimary);
        titleView = findViewById(R.id.txtTitle);
        messageView = findViewById(R.id.txtMessage);
        buttonContainer = findViewById(R.id.layoutButtons);

        TouchAreaUtils.expandTouchArea(primaryButton, 40, 10, 0, 36);
        TouchAreaUtils.expandTouchArea(secondaryButton, 10, 40, 0, 36);
        // Tapping the button container itself closes the dialog without calling the listener.
        buttonContainer.setOnClickListener(this::onContainerClick);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_2option);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Views must be looked up before updateViews and bindClickListeners, which both
        // dereference them.
        findViews();
        updateViews();
        bindClickListeners();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        // Width and height are set to the full display size, so the window spans the whole display
        // while its content is placed by bottom gravity.
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // On the first show, onCreate has already run updateViews inside super.show, so this
        // repeat changes nothing. On later shows it applies setter changes made in between.
        updateViews();
        // Clears the decor background to fully transparent so only the layout's own drawing is
        // visible.
        Objects.requireNonNull(getWindow()).getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void onContainerClick(View view) {
        dismiss();
    }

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

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // An empty subtitle leaves the message view's current text unchanged rather than clearing
        // it.
        if (!TextUtils.isEmpty(subtitle)) {
            messageView.setText(subtitle);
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
        // Visibility is set both ways, so clearing hideSecondary before a later show brings the
        // button back.
        if (hideSecondary) {
            secondaryButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
        }

    }

    public ActionDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ActionDialog setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    public interface ActionListener {

        void onSecondaryClick();

        void onPrimaryClick();
    }

    public ActionDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    public ActionDialog setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }

    public ActionDialog setHideSecondary(boolean hideSecondary) {
        this.hideSecondary = hideSecondary;
        return this;
    }
}
