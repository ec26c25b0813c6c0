/*
 * drawAtRect turns a RectF into one float with the given RectMeasurer and passes it to drawAt as
 * the last argument, with the first two floats unchanged.
 */
package com.walletconnect;

import android.graphics.RectF;

public class BackgroundRenderer
{

    public BackgroundRenderer()
    {
    }

    public void drawAt(DrawCanvas drawcanvas, float f, float f1, float f2)
    {
        throw null;
    }

    public void drawAtRect(DrawCanvas drawcanvas, float f, float f1, RectF rectf, RectMeasurer rectmeasurer)
    {
        drawAt(drawcanvas, f, f1, rectmeasurer.measure(rectf));
    }
}
