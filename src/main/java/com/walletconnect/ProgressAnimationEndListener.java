/*
 * Finishes the contract-check display when the progress circle's fill animation ends. For a valid
 * result it shows the suggestion panels and the info icon and hides the circle. Otherwise it hides
 * both suggestion panels and leaves the circle as it is.
 */
package com.walletconnect;

import android.view.View;

import com.melrofen.ui.base.CircleFillProgress;

public class ProgressAnimationEndListener implements CircleFillProgress.AnimationListener {
    public final ProgressUpdateRunnable parent;

    public ProgressAnimationEndListener(ProgressUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd() {
        if (parent.valid) {
            parent.parent.activity.suggestionLayout.setVisibility(View.VISIBLE);
            parent.parent.activity.suggestionErrorLayout.setVisibility(View.VISIBLE);
            parent.parent.activity.progressView.setVisibility(View.GONE);
            parent.parent.activity.infoIcon.setVisibility(View.VISIBLE);
        } else {
            parent.parent.activity.suggestionLayout.setVisibility(View.GONE);
            parent.parent.activity.suggestionErrorLayout.setVisibility(View.GONE);
        }
    }
}
