/*
 * Draws an action bar container's background by delegating to drawables the container holds, and
 * the container's h flag chooses which of them are used. Drawing and outline make the same choice
 * between g and e, so the outline follows the drawable being painted, though f is never part of
 * the outline. OutlineHelper only forwards the outline request to the chosen drawable.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // When h is set, g alone is drawn and e and f are skipped; a null g leaves the canvas
        // untouched.
        if (actionBarContainer.h) {
            Drawable drawable = actionBarContainer.g;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        // Otherwise e is painted first, so that f, drawn after it, lands on top.
        Drawable drawable2 = actionBarContainer.e;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.container;
        Drawable drawable3 = actionBarContainer2.f;
        // A non-null f is not enough: it is drawn only while j is also true.
        if (drawable3 != null && actionBarContainer2.j) {
            drawable3.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        Drawable drawable;
        ActionBarContainer actionBarContainer = this.container;
        // Mirrors draw: h picks g and otherwise e is used, while a missing drawable leaves the
        // outline exactly as it was passed in.
        if (actionBarContainer.h) {
            if (actionBarContainer.g == null) {
                return;
            } else {
                drawable = actionBarContainer.g;
            }
        } else if (actionBarContainer.e == null) {
            return;
        } else {
            drawable = actionBarContainer.e;
        }
        OutlineHelper.applyOutline(drawable, outline);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public static class OutlineHelper {
        public static void applyOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
