package com.walletconnect;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The size a text takes when drawn with a paint.
 */
public class TextMetrics {
    public static float getTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    public static float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
