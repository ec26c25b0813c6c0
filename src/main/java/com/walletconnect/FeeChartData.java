package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of the network fee chart with its label counts. The Y axis runs from 0 to the highest
 * fee rounded up to a whole step per vertical label.
 */
public class FeeChartData {
    public final List<FeeChartPoint> points;
    public final int verticalLabelCount;
    public final int horizontalLabelCount;

    public FeeChartData(List<FeeChartPoint> points, int verticalLabelCount, int horizontalLabelCount) {
        this.points = points != null ? points : new ArrayList<FeeChartPoint>();
        this.verticalLabelCount = verticalLabelCount;
        this.horizontalLabelCount = horizontalLabelCount;
    }

    public List<FeeChartPoint> getPoints() {
        return points;
    }

    public int getVerticalLabelCount() {
        return verticalLabelCount;
    }

    public int getHorizontalLabelCount() {
        return horizontalLabelCount;
    }

    /** The top of the Y axis: 0 without points. */
    public float getAxisMax() {
        float max = getHighest();
        if (max <= 0 || verticalLabelCount <= 0) {
            return max;
        }
        return (float) Math.ceil(max / verticalLabelCount) * verticalLabelCount;
    }

    public float getHighest() {
        float max = 0;
        for (FeeChartPoint point : points) {
            max = Math.max(max, point.value);
        }
        return max;
    }

    public float getLowest() {
        if (points.isEmpty()) {
            return 0;
        }
        float min = Float.MAX_VALUE;
        for (FeeChartPoint point : points) {
            min = Math.min(min, point.value);
        }
        return min;
    }
}
