/*
 * Adds a size c to or3. f tests whether a position and size lie near this one, and g averages
 * both.
 */
package com.walletconnect;

public final class ps3 extends or3 {
    public final float c;

    public ps3(float x, float y, float size) {
        super(x, y);
        this.c = size;
    }

    /**
     * With c = 10, f(12, y, x) holds when both axis gaps are at most 12, because |12 - 10| = 2 is
     * within c.
     */
    public boolean f(float size, float y, float x) {
        return Math.abs(y - d()) <= size
                && Math.abs(x - c()) <= size
                && (Math.abs(size - c) <= 1f || Math.abs(size - c) <= c);
    }


    public ps3 g(float y, float x, float size) {
        float combinedX = (c() + x) / 2f;
        float combinedY = (d() + y) / 2f;
        float combinedSize = (c + size) / 2f;
        return new ps3(combinedX, combinedY, combinedSize);
    }

}
