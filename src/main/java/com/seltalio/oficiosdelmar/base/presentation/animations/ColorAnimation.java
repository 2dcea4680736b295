/*
 * Animates a color-list property of a view, such as the PROGRESS_BAR_COLOR or TEXT_COLOR names
 * from Animation, through a sequence of color resources. The builder resolves each resource id to
 * a single-color ColorStateList. The constructor builds the ObjectAnimator at once, and
 * ColorEvaluator blends neighbouring colors channel by channel.
 */
package com.seltalio.oficiosdelmar.base.presentation.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ColorAnimation extends BaseAnimator implements Animation {

  private List<ColorStateList> colors;

  private ObjectAnimator animator;

  public ColorAnimation(Builder builder) {
    super(builder);
    colors = builder.colors;

    createAnimator();
  }

  @Override public void start() {
    animator.start();
  }

  @Override public void end() {
    animator.end();
  }

  @Override public Animator getAnimator() {
    return animator;
  }

  private void createAnimator() {
    // The list becomes the keyframe values, so with three colors the animation blends from the
    // first to the second, then from the second to the third.
    animator = ObjectAnimator.ofObject(target, property, new ColorEvaluator(), colors.toArray());
    animator = setupAnimator(animator);
  }

  public static class Builder extends BaseAnimator.Builder<Builder> {
    private Context context;
    private List<ColorStateList> colors = new ArrayList<>();

    public Builder(Context context, View target) {
      super(target);
      this.context = context;
    }

    /**
     * Resolves each resource id with the builder's context at call time, so repeated calls
     * accumulate and the colors keep their order.
     */
    public ColorAnimation.Builder withColors(Integer... colors) {
      for (int color : colors) {
        this.colors.add(ColorStateList.valueOf(ContextCompat.getColor(context, color)));
      }
      return this;
    }

    public ColorAnimation create() {
      return new ColorAnimation(this);
    }

    @Override public Builder getBuilder() {
      return this;
    }
  }

  /**
   * ColorEvaluator interpolates each RGB channel between the 'from' and 'to' colors, always with
   * full opacity. ObjectAnimator and PropertyValuesHolder will use the result as the color for the
   * current step of the animation.
   */
  private class ColorEvaluator implements TypeEvaluator<ColorStateList> {
    @Override
    public ColorStateList evaluate(float fraction, ColorStateList startValue,
        ColorStateList endValue) {
      // Only the default color of each list is read, so any state-specific colors in the inputs
      // are ignored.
      return ColorStateList.valueOf(
          getColor(fraction, startValue.getDefaultColor(), endValue.getDefaultColor()));
    }

    /**
     * Each channel is truncated toward zero; for example, red going from 200 to 100 at fraction
     * 0.5 gives 200 + (-100 * 0.5) = 150.
     */
    private int getColor(float fraction, int startColor, int endColor) {
      return Color.argb(255, (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction),
              (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction),
              (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction));
    }
  }
}
