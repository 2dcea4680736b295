/*
 * Switches a view's text between integer values by animating a property, such as Animation.TEXT,
 * through keyframes that jump instead of blending, using the shared settings from BaseAnimator.
 */
package com.seltalio.oficiosdelmar.base.presentation.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.view.View;

public class TextSwitchAnimation extends BaseAnimator implements Animation  {

  private Integer[] texts;

  private ObjectAnimator animator;

  private TextSwitchAnimation(Builder builder) {
    super(builder);
    texts = builder.texts;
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
    // The cast hands the array over as the varargs list, so each Integer becomes its own keyframe.
    animator =
            ObjectAnimator.ofObject(target, property, new TextEvaluator(), (Object[]) texts);
    animator = setupAnimator(animator);
  }

  public static class Builder extends BaseAnimator.Builder<Builder> {

    private Integer[] texts = {};

    public Builder(View target) {
      super(target);
    }

    public Builder withTexts(Integer... texts) {
      this.texts = texts;
      return this;
    }

    public TextSwitchAnimation create() {
      return new TextSwitchAnimation(this);
    }

    @Override public Builder getBuilder() {
      return this;
    }

  }

  /**
   * Never blends the two integers: it keeps the start value until the interpolated fraction
   * reaches 0.5, then takes the end value. With two texts, the default easing and 1000 ms, the
   * switch happens at 500 ms.
   */
  private class TextEvaluator implements TypeEvaluator<Integer> {
    @Override public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
      return fraction < 0.5 ? startValue : endValue;
    }
  }

}
