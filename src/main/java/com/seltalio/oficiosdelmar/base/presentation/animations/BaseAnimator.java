/*
 * Holds the timing, repetition, easing and listener settings shared by the animation wrappers and
 * applies them to an ObjectAnimator. A subclass builder collects the settings through chained
 * calls. Its constructor passes the builder here so the values are copied into fields. The
 * subclass then creates its ObjectAnimator and runs it through setupAnimator before anything
 * starts it.
 */
package com.seltalio.oficiosdelmar.base.presentation.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

@SuppressWarnings("WeakerAccess")
public class BaseAnimator {
  public static int INFINITE = -1;
  protected View target;
  protected String property;
  private long duration;
  private long startDelay;
  private int repeatCount;
  private int repeatMode;
  private TimeInterpolator interpolator;
  private Animator.AnimatorListener listener;

  /**
   * Copies each builder field once, so changing the builder afterwards does not affect an animator
   * already built from it.
   */
  protected BaseAnimator(Builder builder) {
    target = builder.target;
    property = builder.property;
    duration = builder.duration;
    startDelay = builder.startDelay;
    repeatCount = builder.repeatCount;
    repeatMode = builder.repeatMode;
    interpolator = builder.interpolator;
    listener = builder.listener;
  }

  /**
   * Applies the copied settings to the given animator and returns that same instance, so
   * subclasses can assign the result back.
   */
  protected ObjectAnimator setupAnimator(ObjectAnimator animator) {
    animator.setDuration(duration);
    animator.setStartDelay(startDelay);
    animator.setRepeatCount(repeatCount);
    animator.setRepeatMode(repeatMode);
    animator.setInterpolator(interpolator);
    animator.addListener(listener);
    return animator;
  }

  public enum Mode {
    RESTART, REVERSE
  }

  public enum Interpolator {
    ACCELERATE_DECELERATE_INTERPOLATOR, ACCELERATE_INTERPOLATOR, ANTICIPATE_INTERPOLATOR,
    ANTICIPATE_OVERSHOOT_INTERPOLATOR, BOUNCE_INTERPOLATOR, DECELERATE_INTERPOLATOR,
    LINEAR_INTERPOLATOR, OVERSHOOT_INTERPOLATOR
  }

  /**
   * Self-typed builder: each with-method returns getBuilder(), which subclasses implement as
   * return this. A chain such as withDuration(300).withValues(0f, 1f) therefore keeps the concrete
   * subclass type and can still reach subclass-only setters.
   */
  public static abstract class Builder<T extends Builder<T>> {
    private View target;
    private String property = "";
    /**
     * These defaults apply when a setter is never called: one second, no delay, no repeat,
     * accelerate-decelerate easing and an empty listener adapter, so callers need not supply a
     * listener.
     */
    private long duration = 1000L;
    private long startDelay = 0L;
    private int repeatCount = 0;
    private int repeatMode = 0;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
    };

    public Builder(View target) {
      this.target = target;
    }

    public T withProperty(String property) {
      this.property = property;
      return getBuilder();
    }

    public T withDuration(long duration) {
      this.duration = duration;
      return getBuilder();
    }

    public T withStartDelay(long startDelay) {
      this.startDelay = startDelay;
      return getBuilder();
    }

    /**
     * Any negative count is stored as ValueAnimator.INFINITE, so withRepeatCount(-5) repeats
     * forever, while withRepeatCount(3) plays the animation four times in total.
     */
    public T withRepeatCount(int count) {
      this.repeatCount = count < 0 ? ValueAnimator.INFINITE : count;
      return getBuilder();
    }

    /**
     * Translates the local Mode into the ValueAnimator constant; the repeat mode only has an
     * effect when the repeat count is non-zero.
     */
    public T withRepeatMode(Mode mode) {
      switch (mode) {
        case RESTART:
          repeatMode = ValueAnimator.RESTART;
          break;
        case REVERSE:
          repeatMode = ValueAnimator.REVERSE;
          break;
        default:
          break;
      }
      return getBuilder();
    }

    /**
     * Builds a fresh interpolator with default parameters for the chosen constant, replacing the
     * accelerate-decelerate default.
     */
    public T withInterpolator(Interpolator interpolator) {
      switch (interpolator) {
        case ACCELERATE_DECELERATE_INTERPOLATOR:
          this.interpolator = new AccelerateDecelerateInterpolator();
          break;
        case ACCELERATE_INTERPOLATOR:
          this.interpolator = new AccelerateInterpolator();
          break;
        case ANTICIPATE_INTERPOLATOR:
          this.interpolator = new AnticipateInterpolator();
          break;
        case ANTICIPATE_OVERSHOOT_INTERPOLATOR:
          this.interpolator = new AnticipateOvershootInterpolator();
          break;
        case BOUNCE_INTERPOLATOR:
          this.interpolator = new BounceInterpolator();
          break;
        case DECELERATE_INTERPOLATOR:
          this.interpolator = new DecelerateInterpolator();
          break;
        case LINEAR_INTERPOLATOR:
          this.interpolator = new LinearInterpolator();
          break;
        case OVERSHOOT_INTERPOLATOR:
          this.interpolator = new OvershootInterpolator();
          break;
        default:
          break;
      }
      return getBuilder();
    }

    public T withListener(Animator.AnimatorListener listener) {
      this.listener = listener;
      return getBuilder();
    }

    public abstract T getBuilder();
  }

}
