/*
 * A checkbox that can tint its button either from an explicit buttonTint attribute or from a tint
 * list derived from theme colors. The constructor reads both attributes from the styled
 * attributes. A tint from XML is applied at once, while the theme-color flag is only stored. When
 * the view is attached, the theme-color list is applied only if the flag is set and no tint is
 * present yet. The theme list is built lazily and cached in materialTintList.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class MaterialThemeTintView extends TintedCheckBox {
    public static final int defStyleRes = MaterialStyleRes.checkBoxDefault;
    /**
     * Each state set pairs enabled and checked, where a negated attribute means the state is
     * absent. The order must match the color indices filled in getMaterialThemeColorsTintList.
     */
    public static final int[][] tintStates = new int[][]{new int[]{
            android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{
            android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{
            -android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{
            -android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public boolean useMaterialThemeColors;

    public MaterialThemeTintView(Context context, AttributeSet attrs) {
        this(context, attrs, MaterialAttrRes.checkboxStyle);
    }

    public MaterialThemeTintView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped with the theme overlay before reaching the superclass, so
        // getContext() below returns the wrapped context and not the argument.
        super(ThemeOverlayHelper.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context context2 = getContext();

        TypedArray attributes =
                StyledAttributesHelper.obtain(
                        context2,
                        attrs,
                        MaterialStyleableRes.checkBox,
                        defStyleAttr,
                        defStyleRes);
        // An explicit tint is set here, which also makes onAttachedToWindow skip the theme-color
        // tint because getTint is then non-null.
        if (attributes.hasValue(MaterialStyleableRes.checkBoxButtonTint)) {
            ButtonTintHelper.setTint(this, ColorStateListHelper.fromTypedArray(context2, attributes, MaterialStyleableRes.checkBoxButtonTint));
        }

        useMaterialThemeColors = attributes.getBoolean(MaterialStyleableRes.checkBoxUseMaterialThemeColors, false);

        // The TypedArray is recycled only after every attribute has been read.
        attributes.recycle();
    }

    public ColorStateList materialTintList;

    /**
     * Built on first use and then reused. Each color blends a theme color over colorSurface with a
     * weight: 1 for enabled and checked (the full activated color), 0.54 for enabled and
     * unchecked, and 0.38 for both disabled states (onSurface).
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] colorControlNormal =
                    new int[MaterialThemeTintView.tintStates.length];

            int controlColor = ThemeColorHelper.getThemeColor(this, MaterialAttrRes.colorControlActivated);
            int disabledControlColor = ThemeColorHelper.getThemeColor(this, MaterialAttrRes.colorSurface);
            int colorOnSurface = ThemeColorHelper.getThemeColor(this, MaterialAttrRes.colorOnSurface);

            // Enabled states
            colorControlNormal[0] = ThemeColorHelper.blend(disabledControlColor, controlColor, 1f);
            colorControlNormal[1] = ThemeColorHelper.blend(disabledControlColor, colorOnSurface, 0.54f);

            // Disabled states
            colorControlNormal[2] = ThemeColorHelper.blend(disabledControlColor, colorOnSurface, 0.38f);
            colorControlNormal[3] = ThemeColorHelper.blend(disabledControlColor, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(MaterialThemeTintView.tintStates, colorControlNormal);
        }
        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Deferred to attach time so that a tint set between construction and attach is not
        // overwritten.
        if (useMaterialThemeColors) {
            if (ButtonTintHelper.getTint(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    /**
     * If true, applies a tint list generated from the theme colors; otherwise clears the tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint, which removes any tint including one from XML.
        ButtonTintHelper.setTint(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
