/*
 * Waits for an ImageView to be attached and measured, then hands its size to the loader and starts
 * the request on it. The constructor registers for attach events and, if the view is already in a
 * window, adds the pre-draw listener at once. Each pre-draw checks the size; the first positive
 * width and height removes both listeners, clears the view reference and calls the loader's o, m
 * with the size, and h. Detaching only removes the pre-draw listener, and clear() undoes
 * everything after calling the loader's a.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Defers an image request until the target view has been laid out with a non-zero size.
 */
public class ImageTargetAttachListener implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
    /**
     * Set to null by clear(); otherwise it is passed to loader.h when the size is known.
     */
    public dw3 callback;
    public final sw3 loader;
    /**
     * Weak so this listener does not keep the view alive. It is cleared once the request fires or
     * clear() runs, which turns later pre-draw calls into no-ops.
     */
    public final WeakReference<ImageView> viewRef;

    public ImageTargetAttachListener(sw3 loader,
                                     ImageView imageView,
                                     dw3 callback) {
        this.loader = loader;
        viewRef = new WeakReference<>(imageView);
        this.callback = callback;

        imageView.addOnAttachStateChangeListener(this);

        // A view that is already attached gets no attach callback, so the pre-draw listener is
        // added here directly.
        if (imageView.getWindowToken() != null) {
            onViewAttachedToWindow(imageView);
        }
    }

    public void clear() {
        // The loader call happens even if the view has already been collected.
        loader.a();

        callback = null;
        ImageView target = viewRef.get();
        if (target == null) {
            return;
        }

        viewRef.clear();
        target.removeOnAttachStateChangeListener(this);
        ViewTreeObserver observer = target.getViewTreeObserver();
        // A dead observer can't be used, so the pre-draw listener is left to go with it.
        if (!observer.isAlive()) {
            return;
        }

        observer.removeOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        ImageView v = viewRef.get();
        if (v == null) {
            // Every path returns true so the pending draw is never cancelled.
            return true;
        }

        ViewTreeObserver observer = v.getViewTreeObserver();
        if (!observer.isAlive()) {
            return true;
        }

        final int width = v.getWidth();
        final int height = v.getHeight();
        // Example: before layout the width is 0, so this waits for a later pre-draw.
        if (width <= 0 || height <= 0) {
            return true;
        }

        // Both listeners are removed before the loader calls, so the request starts only once.
        v.removeOnAttachStateChangeListener(this);
        observer.removeOnPreDrawListener(this);

        // Prevent any further attempts to complete the request.
        viewRef.clear();

        loader.o();
        loader.m(width, height);
        loader.h(v, callback);

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewTreeObserver observer = v.getViewTreeObserver();
        observer.addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver observer = v.getViewTreeObserver();
        // The attach listener stays registered, so re-attaching adds the pre-draw listener again
        // through onViewAttachedToWindow.
        observer.removeOnPreDrawListener(this);
    }
}
