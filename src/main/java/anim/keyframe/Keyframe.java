/*
 * Describes one animation segment from startFrame to endFrame, with start and end values and
 * either one interpolator or separate x and y interpolators. The progress getters turn frames into
 * a fraction of the composition's duration and cache it; a keyframe without a composition covers
 * the whole 0 to 1 range. The typed getters cast the start and end values to float or int once and
 * cache them.
 */
package anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Keyframe class which holds a start and end value for some type of animation. Also holds
 * an interpolator and timing information such as start frame and end frame.
 */
public class Keyframe<T> {
  /**
   * Null for static keyframes; the progress getters then return the fixed range 0 to 1.
   */
  @Nullable private final LottieComposition composition;
  @Nullable public final T startValue;
  @Nullable public T endValue;

  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;

  public final float startFrame;
  /**
   * Null means the segment runs to the end, and getEndProgress gives 1.
   */
  @Nullable public Float endFrame;

  // -3.9876458E06F and 784923401 mark values that have not been read yet.
  private float startValueFloat = -3.9876458E06F;
  private float endValueFloat = -3.9876458E06F;

  private int startValueInt = 784923401;
  private int endValueInt = 784923401;

  /**
   * Float.MIN_VALUE means not yet computed, so the first call fills each of these and later calls
   * reuse the value.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  /**
   * Control points for path animation, left null by every constructor here.
   */
  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * A static keyframe: start and end hold the same value. The extreme frame values go unused,
   * because a null composition makes the progress getters return 0 and 1.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  private Keyframe(T startValue, T endValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * The range is half-open: with start 0.25 and end 0.5, progress 0.5 belongs to the next
   * keyframe.
   */
  public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  /**
   * The copy has no composition or interpolators, so it covers 0 to 1 no matter what range this
   * keyframe had.
   */
  public Keyframe<T> newWithValues(T startValue, T endValue) {
    return new Keyframe<>(startValue, endValue);
  }

  public boolean hasNoInterpolators() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0;
    }
    if (startProgress == Float.MIN_VALUE) {
      // With a composition starting at frame 0 and lasting 100 frames, a startFrame of 25 gives
      // 0.25.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // Continuing the example, an endFrame of 50 adds 25 / 100 = 0.25, so the end progress is
        // 0.5.
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  public float getStartValueFloat() {
    if (startValueFloat == -3.9876458E06F) {
      // startValue must be a non-null Float; any other type fails the cast, and null fails when it
      // is unboxed.
      startValueFloat = (Float) this.startValue;
    }
    return startValueFloat;
  }

  public float getEndValueFloat() {
    if (endValueFloat == -3.9876458E06F) {
      endValueFloat = (Float) this.endValue;
    }
    return endValueFloat;
  }

  public int getStartValueInt() {
    if (startValueInt == 784923401) {
      // Same rule for Integer: the cast or unboxing throws if startValue is null or not an
      // Integer.
      startValueInt = (Integer) this.startValue;
    }
    return startValueInt;
  }

  public int getEndValueInt() {
    if (endValueInt == 784923401) {
      endValueInt = (Integer) this.endValue;
    }
    return endValueInt;
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
        startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
