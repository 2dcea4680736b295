/*
 * Gives the animation wrappers one common handle to start them, end them or reach the underlying
 * Animator, plus property names they can animate.
 */
package com.seltalio.oficiosdelmar.base.presentation.animations;

import android.animation.Animator;

public interface Animation {

  String ALPHA = "alpha";
  String TRANSLATION_X = "translationX";
  String TRANSLATION_Y = "translationY";
  String PROGRESS_BAR_COLOR = "indeterminateTintList";
  String TEXT_COLOR = "textColor";
  String TEXT = "text";
  String ANCHOR = "anchor";

  void start();

  void end();

  Animator getAnimator();
}
