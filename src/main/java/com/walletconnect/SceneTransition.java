/*
 * Abstract base declaring transition hooks: capture values, list the tracked property names, and
 * build a result from a scene root, transition, and start and end values.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public abstract class SceneTransition {

    public abstract void captureValues(TransitionValues transitionValues);

    public abstract String[] getTransitionProperties();

    public abstract long createAnimator(ViewGroup sceneRoot, Transition transitionper,
            TransitionValues startValues, TransitionValues endValues);
}
