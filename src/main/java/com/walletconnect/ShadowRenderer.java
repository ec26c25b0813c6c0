/*
 * Draws soft shadow gradients on a Canvas under a given transform. a paints a radial gradient over
 * an arc or pie slice, and b paints a vertical linear gradient over a rectangle. Both take their
 * colors from d, e and f, which d(int) derives from one shadow color. The color and stop tables
 * are static, so every instance rewrites the same arrays before it builds a shader.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowRenderer {
    public final Path g = new Path();
    public Paint h = new Paint();
    public final Paint a = new Paint();
    public final Paint b;
    public final Paint c;
    public int d;
    public int e;
    public int f;
    public static final int[] i = new int[3];
    public static final float[] j = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] k = new int[4];
    public static final float[] l = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    public ShadowRenderer() {
        // opaque black
        this(-16777216);
    }

    /**
     * h keeps color 0, and c starts as a copy of b's settings.
     */
    public ShadowRenderer(int shadowColor) {
        this.d(shadowColor);
        this.h.setColor(0);
        this.b = new Paint(4);
        this.b.setStyle(Paint.Style.FILL);
        this.c = new Paint(this.b);
    }

    public void a(Canvas canvas, Matrix transform, RectF bounds, int shadowElevation, float startAngle, float sweepAngle) {
        // A negative sweep selects the simple path: no clip, the colors in reverse order, and the
        // caller's bounds left at their size.
        boolean simpleShadows = sweepAngle < 0.0F;
        Path shadowPath = this.g;
        int currentShadowEndColor;
        float inset;
        if (simpleShadows) {
            currentShadowEndColor = this.f;
            k[0] = 0;
            k[1] = currentShadowEndColor;
            k[2] = this.e;
            k[3] = this.d;
        } else {
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();
            inset = (float)(-shadowElevation);
            // Grows the caller's RectF by the elevation on every side. The pie path built just
            // before still uses the original size.
            bounds.inset(inset, inset);
            k[0] = 0;
            k[1] = this.d;
            k[2] = this.e;
            k[3] = this.f;
        }

        float radius = bounds.width() / 2.0F;
        // A zero or negative width draws nothing. This return comes before canvas.save, so there
        // is nothing to restore.
        if (radius <= 0.0F) {
            return;
        }
        // Example: with radius 20 and elevation 4, inset is 1 - 4/20 = 0.8, so the stops are 0,
        // 0.8, 0.9 and 1. The last three colors therefore change across the outer 4 pixels.
        inset = 1.0F - (float)shadowElevation / radius;
        l[1] = inset;
        l[2] = inset + (1.0F - inset) / 2.0F;
        this.b.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, k, l, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        if (!simpleShadows) {
            // The clip cuts out the original pie slice, so the gradient lands only in the ring
            // added by the inset.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, this.h);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, this.b);
        canvas.restore();
    }

    public void b(Canvas canvas, Matrix transform, RectF bounds, int shadowElevation) {
        // Moves the top up by the elevation and keeps the bottom where it was. Example: top 10,
        // bottom 50 and elevation 4 become top 6, bottom 50. The caller's RectF is changed.
        bounds.bottom += (float)shadowElevation;
        bounds.offset(0.0F, (float)(-shadowElevation));
        i[0] = this.f;
        i[1] = this.e;
        i[2] = this.d;
        // The gradient runs from the top to the bottom, going from f through e to d.
        this.c.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, i, j, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, this.c);
        canvas.restore();
    }

    public Paint c() {
        return this.a;
    }

    /**
     * Derives the three shades with ColorBlend.withAlpha at 68, 20 and 0. The paint returned by
     * c() takes d as its flat color.
     */
    public void d(int shadowColor) {
        this.d = ColorBlend.withAlpha(shadowColor, 68);
        this.e = ColorBlend.withAlpha(shadowColor, 20);
        this.f = ColorBlend.withAlpha(shadowColor, 0);
        this.a.setColor(this.d);
    }
}
