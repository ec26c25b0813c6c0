/*
 * Gives callers one property for storing and reading a single Drawable.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    void setDrawable(Drawable d);
    Drawable getDrawable();
}
