/*
 * Launches the app the way Android does and reports what it shows. The launcher activity is found
 * through the package manager's launch Intent and built through setup, with an AppBackend address
 * in caseapp.base.url. A walk of the view tree prints its visible texts. Its decor view is then
 * drawn at the configured screen size into target/app-start.png.
 */
package examples;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.AppBackend;

/**
 * Starts the app as Android would: the manifest's application, then its launcher activity, with
 * the backend stand-in running; prints the texts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    @Test
    public void run() throws Exception {
        AppBackend backend = new AppBackend();
        // Set before the launcher activity is built, so its requests go to this backend.
        System.setProperty("caseapp.base.url", backend.baseUrl());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend stand-in at " + backend.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launcher: " + launcher.getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);

        // The decor view's size comes from the layout that setup ran under the @Config qualifiers,
        // and NATIVE graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; no directory is created here,
        // so the target directory must already exist.
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
        backend.stop();
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped along with its whole subtree, so texts under a
        // hidden parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are printed too, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
