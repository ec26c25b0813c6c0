/*
 * Maps candle entries to pixel coordinates for a chart. The constructor copies the input and keeps
 * the last 30 entries as visibleItems. Each Y method scales a price between the lowest low and
 * highest high of those entries onto viewHeight, inverted so higher prices sit nearer the top. X
 * positions split viewWidth into visibleCount equal steps. viewWidth and viewHeight start at zero
 * and must be set before coordinates are read.
 */
package com.walletconnect;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class ChartRenderer {
    public int defaultCount;
    public int maxPoints;

    public int tickCount;
    public List<CandleEntry> allItems;
    public List<CandleEntry> visibleItems;
    public int visibleCount;
    public float bottomMargin;
    public float topMargin;
    public float viewHeight;
    public float viewWidth;

    public ChartRenderer(List<CandleEntry> list) {
        this.allItems = new ArrayList();
        this.visibleItems = new ArrayList();
        this.tickCount = 8;
        this.maxPoints = 100;
        this.defaultCount = 30;
        this.visibleCount = 30;
        for (CandleEntry candleEntry : list) {
            this.allItems.add(candleEntry);
        }
        // subList is a view backed by allItems, not a copy. With 50 entries it keeps indices 20 to
        // 49, and with fewer than 30 entries all of them are used.
        this.visibleItems = this.allItems.size() < this.visibleCount ? this.allItems : this.allItems.subList(this.allItems.size() - this.visibleCount, this.allItems.size());
    }

    public float getHighY(int i) {
        // Example: min low 100, max high 200, viewHeight 400 and high 150 give (1 - 0.5) * 400 =
        // 200. When every visible price is equal, the range is 0, the double division yields NaN,
        // and the int cast turns that into 0.
        return (int) ((1.0d - ((this.visibleItems.get(i).high - getMinLow()) / getRange())) * ((double) this.viewHeight));
    }

    public float getLowY(int i) {
        return (int) ((1.0d - ((this.visibleItems.get(i).low - getMinLow()) / getRange())) * ((double) this.viewHeight));
    }

    public Rect getBounds(int i) {
        Rect rect = new Rect();
        rect.left = getX(i);
        rect.top = getTopY(i);
        rect.right = getRightX(i);
        rect.bottom = getBottomY(i);
        return rect;
    }

    /**
     * The body bottom uses the smaller of open and close and getTopY uses the larger, so the
     * rectangle spans the body whether the candle rose or fell.
     */
    public final int getBottomY(int i) {
        return (int) ((1.0d - ((getMinValue(i) - getMinLow()) / getRange())) * ((double) this.viewHeight));
    }

    public int getX(int i) {
        return (int) (getStepWidth() * i);
    }

    public final double getMaxValue(int i) {
        CandleEntry candleEntry = this.visibleItems.get(i);
        double open = candleEntry.open;
        double close = candleEntry.close;
        return open > close ? open : close;
    }

    public final double getMinValue(int i) {
        CandleEntry candleEntry = this.visibleItems.get(i);
        double open = candleEntry.open;
        double close = candleEntry.close;
        return open > close ? close : open;
    }

    public int getRightX(int i) {
        return (int) (getX(i) + getBarPadding());
    }

    public final int getTopY(int i) {
        return (int) ((1.0d - ((getMaxValue(i) - getMinLow()) / getRange())) * ((double) this.viewHeight));
    }

    public float getBarPadding() {
        // Example: width 300 over 30 slots is a step of 10, so a bar is 7 pixels wide with a
        // 3-pixel gap. If the step is under 4, the result drops below 1 and a fixed 3 is used
        // instead.
        float width = (this.viewWidth / this.visibleCount) - 3.0f;
        return (double) width < 1.0d ? 3.0f : width;
    }

    public float getStepWidth() {
        return this.viewWidth / this.visibleCount;
    }

    public double getMaxHigh() {
        // Reads index 0 first, so this and getMinLow throw on an empty visible list.
        double max = this.visibleItems.get(0).high;
        for (CandleEntry candleEntry : this.visibleItems) {
            double high = candleEntry.high;
            if (max < high) {
                max = high;
            }
        }
        return max;
    }

    public double getMinLow() {
        double min = this.visibleItems.get(0).low;
        for (CandleEntry candleEntry : this.visibleItems) {
            double low = candleEntry.low;
            if (min > low) {
                min = low;
            }
        }
        return min;
    }

    public int getEmptyCount() {
        // The number of unfilled slots, for example 12 entries leave 18 empty.
        if (this.visibleItems.size() < this.visibleCount) {
            return this.visibleCount - this.visibleItems.size();
        }
        return 0;
    }

    public double getMaxVolume() {
        // Starting from 0 makes the result 0 for an empty list and ignores negative volumes.
        double max = 0.0d;
        for (int i = 0; i < this.visibleItems.size(); i++) {
            double volume = this.visibleItems.get(i).volume;
            if (volume > max) {
                max = volume;
            }
        }
        return max;
    }

    /**
     * Both extremes are rescanned on every call, so each Y coordinate walks the visible list
     * several times.
     */
    public double getRange() {
        return getMaxHigh() - getMinLow();
    }
}
