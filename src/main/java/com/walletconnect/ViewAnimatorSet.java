/*
 * Groups ViewAnimators so they start together with a shared start delay, interpolator and
 * listener, and reports one start and one end for the whole group. start pushes the settings onto
 * each animator and, when a listener is set, attaches listenerAdapter. The adapter forwards only
 * the first start; once it has counted as many ends as there are animators, it forwards the end
 * and clears the started flag. add and the setters are ignored while the set is started.
 */
package com.walletconnect;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewAnimatorSet {
    public final ArrayList<ViewAnimator> animators;
    public AnimationListener listener;
    public Interpolator interpolator;
    public boolean started;
    public long startDelay;
    public final NoOpViewListener listenerAdapter;

    public ViewAnimatorSet() {
        // -1 means no delay was set, so start leaves each animator's own delay alone; a value of 0
        // or more overrides it.
        this.startDelay = -1L;
        this.listenerAdapter = new NoOpViewListener() {
            public boolean started = false;
            public int finishedCount = 0;

            @Override
            public void onAnimationStart(View view) {
                // Each animator reports its own start, and only the first is forwarded, with a
                // null view.
                if (this.started) {
                    return;
                }
                this.started = true;
                AnimationListener animationListener = ViewAnimatorSet.this.listener;
                if (animationListener != null) {
                    animationListener.onAnimationStart(null);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                ++this.finishedCount;
                // Example with three animators: the third end call forwards onAnimationEnd and
                // resets the counter and flags, so the set can run again.
                if (this.finishedCount == ViewAnimatorSet.this.animators.size()) {
                    AnimationListener animationListener = ViewAnimatorSet.this.listener;
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(null);
                    }
                    this.reset();
                }
            }

            public void reset() {
                this.finishedCount = 0;
                this.started = false;
                ViewAnimatorSet.this.markStopped();
            }
        };
        this.animators = new ArrayList();
    }

    /**
     * Acts only while started; it cancels each animator, after which the set can be started again.
     */
    public void cancel() {
        if (!this.started) {
            return;
        }
        Iterator<ViewAnimator> iterator = this.animators.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
        }
        this.started = false;
    }

    public void markStopped() {
        this.started = false;
    }

    public ViewAnimatorSet add(ViewAnimator viewAnimator) {
        if (!this.started) {
            this.animators.add(viewAnimator);
        }
        return this;
    }

    /**
     * The second animator's start offset is the first one's duration, so it begins as the first
     * ends. Unlike add, this adds even while the set is started.
     */
    public ViewAnimatorSet playSequentially(ViewAnimator viewAnimator, ViewAnimator viewAnimator2) {
        this.animators.add(viewAnimator);
        viewAnimator2.setStartOffset(viewAnimator.getDuration());
        this.animators.add(viewAnimator2);
        return this;
    }

    public ViewAnimatorSet setStartDelay(long l) {
        if (!this.started) {
            this.startDelay = l;
        }
        return this;
    }

    public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!this.started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public ViewAnimatorSet setListener(AnimationListener animationListener) {
        if (!this.started) {
            this.listener = animationListener;
        }
        return this;
    }

    public void start() {
        if (this.started) {
            return;
        }
        Iterator<ViewAnimator> iterator = this.animators.iterator();
        while (iterator.hasNext()) {
            ViewAnimator viewAnimator = iterator.next();
            if (this.startDelay >= 0L) {
                viewAnimator.setStartDelay(this.startDelay);
            }
            if (this.interpolator != null) {
                viewAnimator.setInterpolator(this.interpolator);
            }
            if (this.listener != null) {
                // The adapter is attached only when a listener exists; without one, no end is
                // counted, and started stays true until cancel.
                viewAnimator.setListener(this.listenerAdapter);
            }
            viewAnimator.start();
        }
        this.started = true;
    }
}
