package com.walletconnect;

import android.view.ViewGroup;

/**
 * captureValues fills the given values, and getTransitionProperties names the properties recorded.
 */
public abstract class SceneTransition {

    public abstract void captureValues(CapturedValues transitionValues);

    public abstract String[] getTransitionProperties();

    public abstract long createAnimator(ViewGroup sceneRoot, TransitionSpec transitionper,
            CapturedValues startValues, CapturedValues endValues);
}
