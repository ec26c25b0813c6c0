/*
 * Immutable holder pairing an index with horizontal and vertical scale factors.
 */
package com.walletconnect;

public class ScaleInfo
{
    public final int index;
    public final float scaleX;
    public final float scaleY;

    public ScaleInfo(int index, float scaleX, float scaleY)
    {
        this.index = index;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
