/*
 * Adapts a ViewGroup's overlay to the GroupOverlay interface, passing each drawable or view add
 * and remove straight to it.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class OverlayWrapper implements GroupOverlay {
    public final ViewGroupOverlay overlay;

    public OverlayWrapper(ViewGroup viewGroup) {
        // The overlay is fetched once here, so the wrapper stays tied to this view group.
        this.overlay = viewGroup.getOverlay();
    }

    @Override
    public void addDrawable(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void removeDrawable(Drawable drawable) {
        this.overlay.remove(drawable);
    }

    @Override
    public void addView(View view) {
        this.overlay.add(view);
    }

    @Override
    public void removeView(View view) {
        this.overlay.remove(view);
    }
}
