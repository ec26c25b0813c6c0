package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/**
 * The points a DeFi price chart draws, with the largest value (the top of the plot; zero for no
 * points).
 */
public class PriceChartData {
    private final List<ChartPoint> points;

    public PriceChartData(List<ChartPoint> points) {
        this.points = points == null ? new ArrayList<ChartPoint>() : points;
    }

    public List<ChartPoint> getPoints() {
        return points;
    }

    public double getMaxValue() {
        double max = 0;
        for (ChartPoint point : points) {
            max = Math.max(max, point.getValue());
        }
        return max;
    }
}
