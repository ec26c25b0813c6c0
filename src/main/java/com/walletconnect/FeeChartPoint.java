package com.walletconnect;

/** One point of the network fee chart: when it was taken and the fee in Gwei. */
public class FeeChartPoint {
    public final long time;
    public final float value;

    public FeeChartPoint(long time, float value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }
}
