/*
 * Builds ripple ColorStateLists from a source list. On Lollipop and newer the result has two
 * entries, selected and everything else, with each color's alpha doubled. Older versions get ten
 * entries covering combinations of selected, pressed, hovered and focused. validateColor replaces
 * a null list and warns about a transparent default.
 */
package com.walletconnect;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public class RippleColors {
    public static final boolean IS_LOLLIPOP_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] HOVERED_FOCUSED_STATE = {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] HOVERED_STATE = {android.R.attr.state_hovered};
    public static final int[] SELECTED_PRESSED_STATE = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] SELECTED_FOCUSED_STATE = {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] SELECTED_HOVERED_STATE = {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    public static ColorStateList validateColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // On API 22 to 27 it only logs a warning, when the default color is fully transparent
            // but the enabled-pressed color is not.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
        } else {
            // A null input becomes a single fully transparent color.
            colorStateList = ColorStateList.valueOf(0);
        }
        return colorStateList;
    }

    public static int doubleAlpha(int i) {
        // Doubles the alpha, capped at 255 (64 becomes 128, 200 becomes 255), and passes it with
        // the color to ColorBlend.withAlpha.
        return ColorBlend.withAlpha(i, Math.min(Color.alpha(i) * 2, 255));
    }

    public static int getColorForStates(ColorStateList colorStateList, int[] iArr) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // A null list yields 0. The alpha doubling applies only on Lollipop and newer.
        return IS_LOLLIPOP_OR_NEWER ? doubleAlpha(color) : color;
    }

    public static boolean hasEnabledAndActiveState(int[] iArr) {
        boolean z = false;
        boolean z9 = false;
        for (int i : iArr) {
            // Returns true only when the array holds this value and at least one of the three
            // values checked below.
            if (i == 16842910) {
                z = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z9 = true;
            }
        }
        return z && z9;
    }

    public static ColorStateList createColorStateList(ColorStateList colorStateList) {
        if (IS_LOLLIPOP_OR_NEWER) {
            int[][] iArr = new int[2][];
            int[] iArr2 = new int[2];
            // ColorStateList uses the first entry whose states match, so StateSet.NOTHING, which
            // matches anything, must come last as the fallback.
            iArr[0] = SELECTED_STATE;
            iArr2[0] = getColorForStates(colorStateList, SELECTED_PRESSED_STATE);
            iArr[1] = StateSet.NOTHING;
            iArr2[1] = getColorForStates(colorStateList, PRESSED_STATE);
            colorStateList = new ColorStateList(iArr, iArr2);
        } else {
            int[][] iArr = new int[10][];
            int[] iArr2 = new int[10];
            iArr[0] = SELECTED_PRESSED_STATE;
            iArr2[0] = getColorForStates(colorStateList, SELECTED_PRESSED_STATE);
            iArr[1] = SELECTED_HOVERED_FOCUSED_STATE;
            iArr2[1] = getColorForStates(colorStateList, SELECTED_HOVERED_FOCUSED_STATE);
            iArr[2] = SELECTED_FOCUSED_STATE;
            iArr2[2] = getColorForStates(colorStateList, SELECTED_FOCUSED_STATE);
            iArr[3] = SELECTED_HOVERED_STATE;
            iArr2[3] = getColorForStates(colorStateList, SELECTED_HOVERED_STATE);
            iArr[4] = SELECTED_STATE;
            // Selected alone, without pressed, hovered or focused, maps to transparent.
            iArr2[4] = 0;
            iArr[5] = PRESSED_STATE;
            iArr2[5] = getColorForStates(colorStateList, PRESSED_STATE);
            iArr[6] = HOVERED_FOCUSED_STATE;
            iArr2[6] = getColorForStates(colorStateList, HOVERED_FOCUSED_STATE);
            iArr[7] = FOCUSED_STATE;
            iArr2[7] = getColorForStates(colorStateList, FOCUSED_STATE);
            iArr[8] = HOVERED_STATE;
            iArr2[8] = getColorForStates(colorStateList, HOVERED_STATE);
            // The fallback entry for any other state is transparent.
            iArr[9] = StateSet.NOTHING;
            iArr2[9] = 0;
            colorStateList = new ColorStateList(iArr, iArr2);
        }
        return colorStateList;
    }

}
