/*
 * Wraps an optional platform PointerIcon so callers can hold one on any API level.
 * getSystemIconCompat builds the wrapped system icon on API 24 and up, where PointerIcon exists,
 * and an empty wrapper below that. getPointerIcon hands back the wrapped object, or null for the
 * empty wrapper.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconCompat {
    public final PointerIcon mPointerIcon;

    public PointerIconCompat(PointerIcon pointerIcon) {
        this.mPointerIcon = pointerIcon;
    }

    /**
     * Groups the direct PointerIcon calls, which need API 24.
     */
    public static class Api24Impl {
        public static PointerIcon getSystemIcon(Context context, int i) {
            return PointerIcon.getSystemIcon(context, i);
        }

        public static PointerIcon createIcon(Bitmap bitmap, float hotSpotX, float hotSpotY) {
            return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
        }

        public static PointerIcon loadIcon(Resources resources, int i) {
            return PointerIcon.load(resources, i);
        }
    }

    public static PointerIconCompat getSystemIconCompat(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new PointerIconCompat(Api24Impl.getSystemIcon(context, i));
        }
        return new PointerIconCompat(null);
    }

    public Object getPointerIcon() {
        return this.mPointerIcon;
    }
}
