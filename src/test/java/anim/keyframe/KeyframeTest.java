/*
 * Checks Keyframe progress against a small Lottie composition, AnimatableValue's value callback in
 * both fixed and computed forms, and CompatPaint's clamping of alpha to 0 to 255.
 */
package anim.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.graphics.CompatPaint;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {
    /** 0 to 100 frames at 25 fps. */
    private static LottieComposition composition() {
        // The composition runs frames 0 to 100 at 25 fps with no layers, so a keyframe's progress
        // is its frame divided by 100.
        return LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"fr\":25,\"ip\":0,\"op\":100,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
    }

    @Test
    public void progressFollowsTheComposition() {
        LottieComposition composition = composition();
        // Frames 25 and 75 map to progress 0.25 and 0.75; 0.5 lies inside, while 0.76 lies past
        // the end.
        Keyframe<Float> keyframe = new Keyframe<>(composition, 1f, 2f, null, 25f, 75f);
        assertEquals(0.25f, keyframe.getStartProgress(), 1e-3);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-3);
        assertTrue(keyframe.containsProgress(0.5f));
        assertFalse(keyframe.containsProgress(0.76f));
        assertEquals(2f, keyframe.getEndValueFloat(), 0);

        // With no end frame the keyframe runs to progress 1.
        assertEquals(1f, new Keyframe<>(composition, 1f, 2f, null, 50f, null).getEndProgress(), 0);
        // A keyframe built from a single value spans the whole animation, progress 0 to 1.
        Keyframe<Integer> still = new Keyframe<>(7);
        assertEquals(0f, still.getStartProgress(), 0);
        assertEquals(1f, still.getEndProgress(), 0);
    }

    @Test
    public void valueCallbackGetsTheFrameInfo() {
        AnimatableValue<Float> fixed = new AnimatableValue<>(3f);
        // A fixed value ignores the frame info and returns 3 whatever the frames and progress.
        assertEquals(3f, fixed.interpolateValue(0, 10, 1f, 2f, 0.5f, 0.5f, 0.1f), 0);
        AnimatableValue<Float> lerp = new AnimatableValue<Float>() {
            @Override
            public Float getValue(com.airbnb.lottie.value.LottieFrameInfo<Float> info) {
                return info.getStartValue() + (info.getEndValue() - info.getStartValue()) * info.getInterpolatedKeyframeProgress();
            }
        };
        // With start 1, end 2 and interpolated progress 0.5 the callback gives 1 + (2 - 1) * 0.5 =
        // 1.5.
        assertEquals(1.5f, lerp.interpolateValue(0, 10, 1f, 2f, 0.5f, 0.5f, 0.1f), 1e-6);
    }

    @Test
    public void paintAlphaIsClamped() {
        Paint paint = new CompatPaint();
        // 300 is clamped down to 255, and -4 below is clamped up to 0.
        paint.setAlpha(300);
        assertEquals(255, paint.getAlpha());
        paint.setAlpha(-4);
        assertEquals(0, paint.getAlpha());
    }
}
