package app.device;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges a view's tap area through a TouchDelegate on its parent.
 */
public final class TouchAreaUtils {
    private TouchAreaUtils() {
    }

    /**
     * Widens the view's hit rectangle by the given amounts in dp, once it has been laid out.
     */
    public static void expandTouchArea(View view, int left, int right, int top, int bottom) {
        View parent = (View) view.getParent();
        // Posted to the parent so the hit rectangle is read after layout, when the view has its
        // real bounds.
        parent.post(() -> {
            float density = view.getResources().getDisplayMetrics().density;
            Rect area = new Rect();
            view.getHitRect(area);
            // Converts dp to pixels and truncates, e.g. 10 dp at density 2.75 gives 27 px.
            area.left -= (int) (left * density);
            area.right += (int) (right * density);
            area.top -= (int) (top * density);
            area.bottom += (int) (bottom * density);
            // A parent holds a single delegate, so expanding a second child of the same parent
            // replaces this one.
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }
}
