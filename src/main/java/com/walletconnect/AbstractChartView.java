package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the chart views: keeps the view's drawing size (viewWidth, viewHeight) up to date.
 */
public abstract class AbstractChartView extends View {
    public float viewWidth;
    public float viewHeight;

    public AbstractChartView(Context context) {
        super(context);
    }

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
