/*
 * Draws a loaded bitmap that fades in over the image view's previous drawable, with an optional
 * corner triangle coloured by where the image was loaded from. The static helpers install it on an
 * ImageView: setBitmapWithFade wraps a bitmap, and setDrawableWithAnimation sets a drawable and
 * starts it if it animates. While a fade runs, draw() paints the placeholder, then the bitmap at
 * an alpha that grows with elapsed time. Once the fade ends the placeholder reference is dropped.
 * The bounds, alpha and colour-filter overrides pass each change on to the placeholder while it is
 * still held, so both layers stay aligned.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class DebugFadeDrawable extends BitmapDrawable {

    // Only needed for debugging.
    public static final Paint DEBUG_PAINT = new Paint();

    /**
     * The placeholder is read before setImageDrawable replaces it, so the new drawable can fade in
     * over it; an animated placeholder is stopped first.
     */
    public static void setBitmapWithFade(ImageView target, Context context, Bitmap bitmap, Picasso.LoadedFrom loadedFrom, boolean noFade, boolean debugEnabled) {
        final Drawable placeholder = target.getDrawable();
        if (placeholder instanceof Animatable) {
            ((Animatable) placeholder).stop();
        }
        DebugFadeDrawable drawable = new DebugFadeDrawable(context, bitmap, placeholder, loadedFrom, noFade, debugEnabled);
        target.setImageDrawable(drawable);
    }

    public static void setDrawableWithAnimation(ImageView target, Drawable drawable) {
        target.setImageDrawable(drawable);
        // The drawable is read back from the view after it is set, and started only if it is
        // Animatable.
        final Drawable current = target.getDrawable();
        if (current instanceof Animatable) {
            ((Animatable) current).start();
        }
    }

    private static final int FADE_DURATION = 200; // ms.

    public final boolean showDebugIndicator;
    public final float density;
    public final Picasso.LoadedFrom loadedFrom;

    public Drawable placeholder;

    public long startTimeMillis;
    public boolean animating;
    public int alpha = 0xFF;

    public DebugFadeDrawable(Context context, Bitmap bitmap, Drawable placeholder, Picasso.LoadedFrom loadedFrom, boolean noFade, boolean showDebugIndicator) {
        super(context.getResources(), bitmap);

        this.showDebugIndicator = showDebugIndicator;
        this.density = context.getResources().getDisplayMetrics().density;
        this.loadedFrom = loadedFrom;

        // A memory hit or noFade skips the fade: the placeholder is not kept and animating stays
        // false, so draw() paints only the bitmap.
        boolean fade = loadedFrom != Picasso.LoadedFrom.MEMORY && !noFade;
        if (fade) {
            this.placeholder = placeholder;
            animating = true;
            startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!animating) {
            super.draw(canvas);
        } else {
            // Progress is elapsed uptime over 200 ms; for example, 100 ms elapsed gives 0.5.
            float normalized = (SystemClock.uptimeMillis() - startTimeMillis) / (float) FADE_DURATION;
            if (normalized >= 1f) {
                // At 1.0 or more the fade ends for good, and dropping the placeholder makes the
                // later bounds, alpha and filter calls skip it.
                animating = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }

                int partialAlpha = (int) (alpha * normalized);
                super.setAlpha(partialAlpha);
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }

        if (showDebugIndicator) {
            drawDebugIndicator(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Keeps the placeholder in the same rectangle as the bitmap, so it sits exactly underneath
        // during the fade.
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // The stored alpha is the ceiling the fade scales from in draw().
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (placeholder != null) {
            placeholder.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }

    /**
     * A white triangle 16 dp across is drawn first, then a 15 dp triangle in the load-source
     * colour on top, which leaves a 1 dp white edge along the diagonal. DEBUG_PAINT is shared and
     * its colour is reset on each call.
     */
    public final void drawDebugIndicator(Canvas canvas) {
        DEBUG_PAINT.setColor(Color.WHITE);
        Path path = createTrianglePath(0, 0, (int) (16 * density));
        canvas.drawPath(path, DEBUG_PAINT);

        DEBUG_PAINT.setColor(loadedFrom.debugColor);
        path = createTrianglePath(0, 0, (int) (15 * density));
        canvas.drawPath(path, DEBUG_PAINT);
    }

    /**
     * Builds a right triangle with its right angle at (x, y) and both legs of length width,
     * running along +x and +y.
     */
    public static Path createTrianglePath(int x, int y, int width) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + width, y);
        path.lineTo(x, y + width);
        return path;
    }
}
