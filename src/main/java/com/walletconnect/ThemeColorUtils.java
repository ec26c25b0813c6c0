/*
 * Resolves colors from theme attributes, through ThemeAttributes, and combines them with alpha
 * through ColorBlend.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ThemeColorUtils {
    public static int resolveAttrColor(Context context, int attrRes, int fallbackColor) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attrRes);
        // Uses the raw data field as the color, and returns the fallback only when the attribute
        // does not resolve.
        return typedValue != null ? typedValue.data : fallbackColor;
    }

    public static int resolveNamedColor(Context context, int resId, String colorName) {
        return ThemeAttributes.resolveOrThrow(context, resId, colorName);
    }

    public static int resolveViewAttr(View view, int attrRes) {
        return ThemeAttributes.resolveForView(view, attrRes);
    }

    public static int resolveViewAttrOrDefault(View view, int attrRes, int fallbackColor) {
        return resolveAttrColor(view.getContext(), attrRes, fallbackColor);
    }

    public static int applyAlpha(int alpha, int color) {
        return ColorBlend.composite(color, alpha);
    }

    public static int applyScaledAlpha(int multiplier, int color, float alphaScale) {
        // Scales the color's own alpha, e.g. alpha 200 with scale 0.5 gives 100, before it is
        // combined with the multiplier.
        int scaledAlpha = Math.round(Color.alpha(color) * alphaScale);
        return applyAlpha(multiplier, ColorBlend.withAlpha(color, scaledAlpha));
    }

    public static int blendViewColors(View view, int alphaAttr, int colorAttr, float alphaScale) {
        // Resolves both attributes on the view, scales the second color's alpha, then passes the
        // first as the alpha argument to applyAlpha.
        return applyScaledAlpha(resolveViewAttr(view, alphaAttr), resolveViewAttr(view, colorAttr), alphaScale);
    }
}
