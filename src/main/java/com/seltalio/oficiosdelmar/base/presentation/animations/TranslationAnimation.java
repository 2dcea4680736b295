/*
 * Moves a view by animating a float property, such as Animation.TRANSLATION_X or TRANSLATION_Y,
 * through the given positions, using the shared settings from BaseAnimator.
 */
package com.seltalio.oficiosdelmar.base.presentation.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslationAnimation extends BaseAnimator implements Animation  {

  private float[] positions;

  private ObjectAnimator animator;

  private TranslationAnimation(Builder builder) {
    super(builder);
    positions = builder.positions;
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
    // Translation values are pixel offsets from the view's laid-out position, so withPositions(0f,
    // 200f) on translationX slides the view 200 px right and leaves it there.
    animator = ObjectAnimator.ofFloat(target, property, positions);
    animator = setupAnimator(animator);
  }

  public static class Builder extends BaseAnimator.Builder<Builder> {

    private float[] positions = {};

    public Builder(View target) {
      super(target);
    }

    public Builder withPositions(float... positions) {
      this.positions = positions;
      return this;
    }

    public TranslationAnimation create() {
      return new TranslationAnimation(this);
    }

    @Override public Builder getBuilder() {
      return this;
    }
  }

}
