/*
 * Controls the show and hide animations of an extended floating action button, exposing its
 * animator set and listeners and letting the motion strategy be swapped at runtime.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface FabAnimationController {
    void addExpansionListener(ExtendedFloatingActionButton.f listener);

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getAnimationListeners();

    FabStrategy getStrategy();

    boolean isShown();

    void hide();

    void onAnimationStart(Animator animator);

    void show();

    void cancelAnimation();

    void setStrategy(FabStrategy fabStrategy);
}
