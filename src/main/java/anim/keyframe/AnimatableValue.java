package anim.keyframe;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * A generic way for external classes to set animatable values.
 */
public class AnimatableValue<T> {
  @Nullable protected T value = null;
  @Nullable private BaseKeyframeAnimation<?, ?> animation;

  /**
   * One helper is created per instance and reused on every interpolateValue call instead of being
   * allocated per frame.
   */
  private final LottieFrameInfo<T> keyframeHelper = new LottieFrameInfo<>();

  public AnimatableValue() {
  }

  public AnimatableValue(@Nullable T value) {
    this.value = value;
  }

  /**
   * Sets the animation this value is attached to.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }

  /**
   * Passes the frame data to the shared helper and returns whatever getValue gives. The base
   * getValue ignores that data and returns the stored value.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T interpolateValue(float startFrame, float endFrame, T startValue, T endValue,
      float interpolation, float startFrameProgress, float endFrameProgress) {
    return getValue(keyframeHelper.set(startFrame, endFrame, startValue, endValue,
        interpolation, startFrameProgress, endFrameProgress));
  }

  /**
   * Called from interpolateValue with the frame info of the current frame.
   * Subclasses may return a value of their own; by default the stored value is returned.
   */
  @Nullable
  public T getValue(LottieFrameInfo<T> keyframeHelper) {
    return value;
  }
}
