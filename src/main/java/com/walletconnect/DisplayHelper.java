/*
 * Reads screen, theme and resource values through the held Context; each call queries them fresh,
 * and nothing is cached.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

public class DisplayHelper {

    public Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    public static DisplayHelper create(Context context) {
        return new DisplayHelper(context);
    }

    public boolean isLegacyTargetSdk() {
        // True for apps whose target SDK is below 14.
        return context.getApplicationInfo().targetSdkVersion < 14;
    }

    public int getHalfScreenWidth() {
        // Integer division rounds down: a width of 1081 pixels gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public int getScreenSizeCategory() {
        Configuration conf = context.getResources().getConfiguration();
        int width = conf.screenWidthDp;
        int height = conf.screenHeightDp;

        // Categories are tested from largest to smallest. For example, a width of 550 dp fails
        // this test but passes width >= 500, giving 4; a width of 400 dp with a smallest width of
        // 400 gives 3.
        if (conf.smallestScreenWidthDp > 600
                || width > 600
                || (width > 960 && height > 720)
                || (width > 720 && height > 960)) {
            return 5;
        }

        if (width >= 500
                || (width > 640 && height > 480)
                || (width > 480 && height > 640))
        {
            return 4;
        }

        if (width >= 360) {
            return 3;
        }

        return 2;
    }

    public int getDefaultDimension() {
        return context.getResources().getDimensionPixelSize(SizeRes.defaultDimension);
    }

    public int getLayoutDimension() {
        // The TypedArray is recycled at the end; the attribute defaults to 0 when the style does
        // not set it.
        TypedArray attrs = context.obtainStyledAttributes(null, ResourceIds.layoutAttrs, ThemeAttrs.layoutStyle, 0);

        int dimension = attrs.getLayoutDimension(ResourceIds.layoutDimensionIndex, 0);
        Resources res = context.getResources();
        // The maximum size caps the dimension only when the boolean resource is false.
        if (!getBooleanResource()) {
            dimension = Math.min(dimension, res.getDimensionPixelSize(SizeRes.maxLayoutDimension));
        }

        attrs.recycle();
        return dimension;
    }

    public boolean getBooleanResource() {
        return context.getResources().getBoolean(BoolRes.value);
    }

    public boolean hasSoftNavigationBar() {
        // From KitKat on this always returns true; before that, only devices without a permanent
        // menu key count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }
}
