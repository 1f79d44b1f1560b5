/*
 * Shows a bottom-anchored, full-window dialog with a title, message and one button, all showing
 * the text the layout defines, since no setters change them. It cannot be cancelled by back or an
 * outside touch. The button only forwards taps to an optional listener, so closing is left to the
 * caller.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralazo.caseapp.R;

import java.util.Objects;

public class SingleButtonDialog extends Dialog {

    public SingleButtonListener listener;
    private TextView messageView, titleView, actionView;
    private int defaultGravity = -1;
    private ConstraintLayout buttonContainer;
    private boolean hideSecondary = false;

    public SingleButtonDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    private void findViews() {
        titleView = findViewById(R.id.txtConfirmTitle);
        actionView = findViewById(R.id.btnConfirm);
        messageView = findViewById(R.id.txtConfirmMessage);
        buttonContainer = findViewById(R.id.layoutConfirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_1option);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // findViews assigns actionView, which bindListeners dereferences, so it must come first.
        findViews();
        bindListeners();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        // Window width and height are set to the full display size, with content placed by bottom
        // gravity.
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Clears the decor background to transparent so only the layout draws.
        Objects.requireNonNull(getWindow()).getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void bindListeners() {
        actionView.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onClick();
        }
    }

    public SingleButtonDialog setListener(SingleButtonListener listener) {
        this.listener = listener;
        return this;
    }


    public interface SingleButtonListener {
        void onClick();
    }

}
