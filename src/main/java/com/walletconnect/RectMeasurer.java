/*
 * Single-method callback that turns a rectangle into one float measurement, defined by each
 * implementation.
 */
package com.walletconnect;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rect);
}
