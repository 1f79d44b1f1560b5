/*
 * Shows a bottom-anchored, full-window dialog with an image, title, message and one action button,
 * chosen once by the type passed to the constructor. Content is filled only in onCreate, so show
 * does not refresh it. The single button forwards taps to an optional listener without dismissing,
 * and the dialog cannot be cancelled by back or an outside touch.
 */
package ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralazo.caseapp.R;

import app.device.DateFormatter;

import java.util.Objects;

public class ImageDialog extends Dialog {

    public ImageDialogListener listener;
    private TextView messageView, titleView, actionButton, detailView;
    private RelativeLayout contentLayout;
    private int gravity = -1;
    private ImageView imageView;
    private int type;
    private boolean flag = false;

    private Context context;
    private String detail;


    /**
     * type selects the content branch and detail feeds it. Neither has a setter, so both are fixed
     * for the dialog's lifetime.
     */
    public ImageDialog(Context context, int type, String detail) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.type = type;
        this.detail = detail;
    }

    @SuppressLint("StringFormatInvalid")
    private void updateContent() {
        // Looks views up here, so this must run after setContentView in onCreate.
        actionButton = findViewById(R.id.btnImageAction);
        titleView = findViewById(R.id.txtImageTitle);
        messageView = findViewById(R.id.txtImageMessage);
        contentLayout = findViewById(R.id.layoutContent);
        imageView = findViewById(R.id.image);
        detailView = findViewById(R.id.txtDetail);

        // Types other than 1 to 4 match no case, leaving the image, texts and button label as the
        // layout defines them.
        switch (type) {

            case 1:
                imageView.setImageResource(R.drawable.ic_img_gps_permission);
                titleView.setText(R.string.app_title_dialog_access_permit);
                messageView.setText(R.string.app_msg_content_dialog_access_permit);
                actionButton.setText(R.string.text_button_location_permit);
                break;

            case 2:
                detailView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_img_calendar_permission);
                titleView.setText(R.string.app_title_calendar_request);
                messageView.setText(R.string.app_msg_content_calendar_request);
                // detail must be non-null for type 2. The string "0" hides the detail line with
                // INVISIBLE, which still keeps its space. Any other value is formatted by
                // DateFormatter.formatTimestamp and inserted into the
                // app_msg_content2_calendar_request string.
                if (detail.equals("0")) {
                    detailView.setVisibility(View.INVISIBLE);
                } else {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(context.getString(R.string.app_msg_content2_calendar_request, DateFormatter.formatTimestamp(detail)));
                }
                actionButton.setText(R.string.text_button_location_permit);

                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_img_calendar_permission);
                titleView.setText(R.string.app_title_permission_request);
                // For type 3, detail is shown as the message text itself.
                messageView.setText(detail);
                actionButton.setText(R.string.text_button_location_permit);
                break;

            case 4:
                imageView.setImageResource(R.drawable.img_notification_permission);
                titleView.setText(R.string.app_title_permission_request);
                messageView.setText(R.string.app_msg_content1_notification_permission_request);
                actionButton.setText(R.string.app_btn_notification_permission);
                break;
        }
    }

    private void bindListeners() {
        actionButton.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        // A null listener leaves taps ignored; the dialog stays open either way.
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_action);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        updateContent();
        // bindListeners relies on actionButton, which updateContent assigns, so the two calls must
        // keep this order.
        bindListeners();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        // Window width and height are set to the full display size.
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Makes the decor background transparent so only the layout draws.
        Objects.requireNonNull(getWindow()).getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    public ImageDialog setListener(ImageDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ImageDialogListener {
        void onClick();
    }
}
