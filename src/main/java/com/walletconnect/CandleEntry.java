package com.walletconnect;

/**
 * One candle of a K-line chart; time is in seconds.
 */
public class CandleEntry {
    public long time;
    public double open;
    public double close;
    public double high;
    public double low;
    public double volume;
}
