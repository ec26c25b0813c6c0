/*
 * Drives a badge view on a bottom navigation item. It holds the view through a weak reference,
 * remembers gravity, duration and the shown and autoShow flags, and applies them to the view.
 * Until attach has run, the show and hide calls only update the flags; attach then replays the
 * shown state. Setters return the concrete subtype through the self-typed parameter T, so calls
 * can be chained.
 */
package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BadgeTextView;

import java.lang.ref.WeakReference;

public abstract class BadgeAnimation<T extends BadgeAnimation<T>> {

    /**
     * Weak, so the animation does not keep the badge view alive; isAttached treats a cleared
     * reference as not attached.
     */
    public WeakReference<BadgeTextView> target;

    public int gravity = Gravity.END | Gravity.TOP;

    public boolean shown = false, autoShow;

    public int animDuration = 200;

    public void attach(BottomNavItemView targetView) {
        targetView.badgeView.d();
        // Clears the previous animation's target on this item, so only this instance drives the
        // shared badge view.
        if (targetView.listener != null) {
            targetView.listener.setTarget(null);
        }
        targetView.setListener(this);
        // The target is set before onAttach and show, so isAttached is already true when they run.
        setTarget(targetView.badgeView);
        onAttach(targetView);
        //noinspection ConstantConditions
        targetView.badgeView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView.badgeView
                .getLayoutParams();
        layoutParams.gravity = getGravity();
        targetView.badgeView.setLayoutParams(layoutParams);
        // Replays a show that was requested before attach.
        if (isShown()) {
            show();
        }
    }

    public abstract void onAttach(BottomNavItemView bottomnavItemView);

    public int getGravity() {
        return gravity;
    }

    public abstract T self();

    public WeakReference<BadgeTextView> getTarget() {
        return target;
    }

    public T show() {
        showWithAnimate(true);
        return (T) this;
    }

    /**
     * Sets shown even when detached. When attached and animating, it cancels any running animation
     * first, so the new duration and listener are the ones in effect.
     */
    public T showWithAnimate(boolean animate) {
        shown = true;
        if (isAttached()) {
            //noinspection ConstantConditions
            final View view = getTarget().get();
            if (animate) {
                ViewAnimator viewAnimator = ViewAnimations.animate(view);
                viewAnimator.cancel();
                viewAnimator.setDuration(animDuration);
                viewAnimator.scaleX(0f);
                viewAnimator.scaleY(0f);
                // The view is set GONE whether the animation ends or is cancelled.
                viewAnimator.setListener(new AnimationListener() {
                    @Override
                    public void onAnimationCancel(View view) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(View view) {

                    }
                });
                viewAnimator.start();
            } else {
                view.setVisibility(View.GONE);
            }
        }
        self();
        return (T) this;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isAttached() {
        // Both checks are needed: the reference is null before attach, and its referent can be
        // cleared later.
        return target != null && target.get() != null;
    }

    public void reshowIfAutoShow() {
        if (autoShow) {
            showWithAnimate(true);
        }
    }

    public T setAnimationDuration(int duration) {
        this.animDuration = duration;
        self();
        return (T) this;
    }

    /**
     * When detached, the gravity is only stored; attach later reads it through getGravity.
     */
    public T setGravity(int gravity) {
        this.gravity = gravity;
        if (isAttached()) {
            final TextView view = target.get();
            FrameLayout.LayoutParams layoutParams
                    = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = gravity;
            //noinspection ConstantConditions
            view.setLayoutParams(layoutParams);
        }
        self();
        return (T) this;
    }

    public T setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        self();
        return (T) this;
    }

    public final T setTarget(BadgeTextView target) {
        this.target = new WeakReference<>(target);
        self();
        //noinspection unchecked
        return (T) this;
    }

    public T hideWithAnimate(boolean animate) {
        shown = false;
        if (isAttached()) {
            //noinspection ConstantConditions
            final TextView view = getTarget().get();
            // Scale is set to zero and the view made visible before starting, so the animation
            // grows it to full size. setListener(null) drops any GONE listener left by
            // showWithAnimate.
            if (animate) {
                view.setScaleX(0f);
                view.setScaleY(0f);
                view.setVisibility(View.VISIBLE);
                ViewAnimator viewAnimator = ViewAnimations.animate(view);
                viewAnimator.cancel();
                viewAnimator.setDuration(animDuration);
                viewAnimator.scaleX(1f);
                viewAnimator.scaleY(1f);
                viewAnimator.setListener(null);
                viewAnimator.start();
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setVisibility(View.VISIBLE);
            }
        }
        self();
        return (T) this;
    }

    /**
     * Does nothing unless autoShow is set, matching reshowIfAutoShow.
     */
    public void hide() {
        if (autoShow) {
            hideWithAnimate(true);
        }
    }
}
