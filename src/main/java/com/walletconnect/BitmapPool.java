/*
 * Contract for a bitmap pool looked up by width, height and config, with string keys and
 * per-bitmap sizes.
 */
package com.walletconnect;

import android.graphics.Bitmap;

public interface BitmapPool {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String getBitmapKey(Bitmap bitmap);
    String getKeyForSize(int width, int height, Bitmap.Config config);
    int getSizeOf(Bitmap bitmap);
}
