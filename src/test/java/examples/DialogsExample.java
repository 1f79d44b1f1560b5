/*
 * Renders ActionDialog, AlertInfoDialog, ImageDialog for types 1 to 4 and SingleButtonDialog over
 * a PageZeroActivity, saving one PNG per dialog under target/dialogs. The alert dialog gets an
 * AlertInfoBean whose key texts pick phrases out of its content, each with a link and a color.
 * save shows a dialog, measures and lays out its window at a fixed size, draws it over a gray fill
 * and then dismisses it, so only one dialog is open at a time.
 */
package examples;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bralazo.caseapp.bean.AlertInfoBean;
import com.bralazo.caseapp.bean.KeyTextBean;
import com.bralazo.caseapp.pages.PageZeroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import ui.dialog.ActionDialog;
import ui.dialog.AlertInfoDialog;
import ui.dialog.ImageDialog;
import ui.dialog.SingleButtonDialog;

/** Shows each dialog with input it makes and writes a screenshot of each under target/dialogs (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(PageZeroActivity.class).setup().get();
        AlertInfoBean info = new AlertInfoBean();
        info.setTitle("Terms updated");
        info.setContent("Please read our Terms of Service and Privacy Policy.");
        // Each KeyTextBean's text appears word for word in the content above and carries a link
        // and a hex color for that phrase.
        info.setKeyTexts(new ArrayList<>(Arrays.asList(
                new KeyTextBean("Terms of Service", "https://www.app-portal.example/termofservice.html", "#FFC322"),
                new KeyTextBean("Privacy Policy", "https://www.app-portal.example/privacy.html", "#FFC322"))));
        save(new ActionDialog(activity).setSubtitle("Claim your daily coins?").setPrimaryText("Claim"), "action");
        save(new AlertInfoDialog(activity).setInfo(info).setPrimaryText("Agree"), "alert_info");
        for (int type = 1; type <= 4; type++) {
            // Type 2 is given the current time in milliseconds as text, and the other types get a
            // sentence.
            save(new ImageDialog(activity, type, type == 2 ? String.valueOf(System.currentTimeMillis()) : "Allow calendar access to get reminders."), "image_" + type);
        }
        save(new SingleButtonDialog(activity), "single_button");
    }

    private static void save(Dialog dialog, String name) throws Exception {
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        // Exact measure specs and a layout give the decor view a fixed 1080 by 1920 pixel size,
        // matching the bitmap, before it is drawn.
        int width = 1080, height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An opaque gray fill lets the transparent parts of the dialog show against a background.
        bitmap.eraseColor(0xFF9E9E9E);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/dialogs/" + name + ".png");
        // Creates target/dialogs when needed; the result is ignored, and a directory that already
        // exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": " + file.getPath());
        // Dismissed after saving, so the next dialog opens with none left showing.
        dialog.dismiss();
    }
}
