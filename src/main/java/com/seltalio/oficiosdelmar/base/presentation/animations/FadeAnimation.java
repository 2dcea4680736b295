/*
 * Wraps an ObjectAnimator that animates one float property of a view, such as Animation.ALPHA,
 * through the given values, using the shared settings from BaseAnimator.
 */
package com.seltalio.oficiosdelmar.base.presentation.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimation extends BaseAnimator implements Animation  {

  private float[] values;

  private ObjectAnimator animator;

  private FadeAnimation(Builder builder) {
    super(builder);
    values = builder.values;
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
    // The values are keyframes: withValues(0f, 1f) on alpha fades from invisible to opaque, while
    // a single value animates from the property's current value.
    animator = ObjectAnimator.ofFloat(target, property, values);
    animator = setupAnimator(animator);
  }

  public static class Builder extends BaseAnimator.Builder<Builder> {

    private float[] values = {};

    public Builder(View target) {
      super(target);
    }

    public Builder withValues(float... values) {
      this.values = values;
      return this;
    }

    public FadeAnimation create() {
      return new FadeAnimation(this);
    }

    @Override public Builder getBuilder() {
      return this;
    }
  }

}
