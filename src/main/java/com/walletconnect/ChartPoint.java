package com.walletconnect;

import java.io.Serializable;

/**
 * One point of a market chart: the day (seconds since the epoch) and the value on that day.
 */
public class ChartPoint implements Serializable {
    public final long time;
    public final double value;

    public ChartPoint(long time, double value) {
        this.time = time;
        this.value = value;
    }
}
