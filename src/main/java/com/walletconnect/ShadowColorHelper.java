/*
 * Tints a colour toward the theme's overlay colour by an amount that grows with elevation. This
 * happens only when the theme enables the overlay and the colour, ignoring alpha, equals the
 * theme's base colour. The constructor reads the theme settings once. adjustColor is the entry
 * point, and getShadow turns elevation into the overlay fraction.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Color;

public class ShadowColorHelper {
    public final float density;
    public final boolean enabled;
    public final int baseColor;
    public final int overlayColor;

    public ShadowColorHelper(Context context) {
        this.enabled = AttrResolver.resolveBoolean(context, ThemeAttrs.overlayEnabled, false);
        this.overlayColor = ThemeColorUtils.resolveAttrColor(context,ThemeAttrs.overlayColor,0);
        this.baseColor = ThemeColorUtils.resolveAttrColor(context,ThemeAttrs.baseColor,0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public float getShadow(float elevation) {
        // The fraction is (ln(1 + elevation/density) * 4.5 + 2) / 100, capped at 1; for example,
        // elevation 8 at density 2 gives ln 5 ≈ 1.609, so (7.24 + 2) / 100 ≈ 0.092. A density or
        // elevation of zero or less gives 0.
        return (this.density <= 0.0F) || (elevation <= 0.0F) ? 0.0F : Math.min(((float) Math.log1p(elevation / this.density) * 4.5F + 2.0F) / 100, 1.0F);
    }

    public int getShadowColor(int color, float elevation) {
        float shadowAlpha = this.getShadow(elevation);
        int colorAlpha = Color.alpha(color);
        // Blends the opaque version of the colour, then puts the original alpha back on the
        // result.
        int baseColor = ColorBlend.setAlpha(color, 255);
        int shadowColor = ThemeColorUtils.applyScaledAlpha(baseColor, this.overlayColor, shadowAlpha);
        return ColorBlend.setAlpha(shadowColor, colorAlpha);
    }

    public final boolean isBaseColor(int color) {
        return ColorBlend.setAlpha(color, 255) == this.baseColor;
    }

    public int adjustColor(int color, float elevation) {
        return this.enabled && this.isBaseColor(color) ? this.getShadowColor(color, elevation) : color;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
