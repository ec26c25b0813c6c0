/*
 * Draws a row of square PIN cells, one per digit. Each cell gets a background fill, a circle when
 * its index is below filledCount, and a divider on its right edge, except the last cell. Callers
 * set totalDotCount and filledCount, and each setter triggers a redraw. setDotColor configures all
 * three paints, so drawing depends on it having been called.
 */
package com.melrofen.pin;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melrofen.R;
import com.walletconnect.BrowserUtils;

/**
 * 点view
 */
public class PinCodeDotsView extends View {

    public Paint fillPaint = new Paint();
    public Paint backgroundPaint = new Paint();
    public Paint dividerPaint = new Paint();
    public int dotColor;
    /**
     * Only half of this value is used as the circle radius, so 10 dp gives circles of 5 dp radius.
     */
    public int dotRadius = BrowserUtils.dp2px(10.0F);
    public int totalDotCount;
    public int filledCount;
    public int dividerWidth = BrowserUtils.dp2px(1.0F);

    public PinCodeDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        final int h = canvas.getHeight();
        int w = canvas.getWidth();
        float cx;
        float cy;
        float r = dotRadius / 2.0f;
        // Integer division leaves any leftover pixels at the right edge, and totalDotCount must be
        // above zero before the first draw. Example: w = 300 with 4 cells gives 75 px cells
        // centred at 37.5, 112.5, 187.5 and 262.5.
        int dotWidth = w / totalDotCount;

        for (int i = 0; i < totalDotCount; i++) {
            cx = dotWidth * i + dotWidth / 2.0f;
            cy = h / 2.0f;
            // Each cell's rectangle is dotWidth tall and centred vertically, which makes it
            // square.
            RectF boundary = new RectF(i * dotWidth, (h - dotWidth) / 2.0f, (i + 1) * dotWidth, (h + dotWidth) / 2.0f);
            canvas.drawRect(boundary, backgroundPaint);
            if (i < filledCount) {
                canvas.drawCircle(cx, cy, r, fillPaint);
            }

            if (i < totalDotCount - 1) {
                // The divider sits on the cell boundary, shifted left by half its stroke width.
                canvas.drawLine((i + 1) * dotWidth - dividerWidth / 2.0f, 0, (i + 1) * dotWidth - dividerWidth / 2.0f, h, dividerPaint);
            }
        }
        super.draw(canvas);
    }

    public int getDotColor() {
        return dotColor;
    }

    /**
     * Besides the dot colour, this sets up the background and divider paints, which draw relies
     * on.
     */
    public void setDotColor(int color) {
        this.dotColor = color;
        fillPaint.setColor(color);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.clear));

        backgroundPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_light_bg));
        dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dividerPaint.setStrokeWidth(dividerWidth);
        invalidate();
    }

    /**
     * Values above totalDotCount fill every cell, and 0 leaves every cell empty.
     */
    public void setFilledCount(int filledCount) {
        this.filledCount = filledCount;
        invalidate();
    }

    public void setTotalDotCount(int totalDotCount) {
        this.totalDotCount = totalDotCount;
        invalidate();
    }
}
