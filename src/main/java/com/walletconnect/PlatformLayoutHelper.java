/*
 * Abstract base that picks an implementation by SDK level: below 9 LegacyLayoutHelper, 9 to 13
 * FlingScroller, 14 and up NativeLayoutHelper. Subclasses supply visibility, offset, extent and
 * update.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Build;

public abstract class PlatformLayoutHelper {

    public static PlatformLayoutHelper create(Context context) {
        if (Build.VERSION.SDK_INT < 9) {
            return new LegacyLayoutHelper(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new FlingScroller(context);
        } else {
            return new NativeLayoutHelper(context);
        }
    }

    public abstract boolean isShowing();

    public abstract boolean isInitialized();

    public abstract void setShown(boolean shown);

    public abstract int getOffset();

    public abstract int getExtent();

    public abstract void update(int start, int extent, int drawableTotal, int translated, int dragFrom,
                                int dragTo, int dragFrozen, int dragTotal, int clipFrom, int clipExtent);
}
