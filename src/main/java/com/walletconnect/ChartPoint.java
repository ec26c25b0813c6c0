package com.walletconnect;

import java.io.Serializable;

/**
 * One point of a DeFi market chart: the plotted value, and the texts its marker shows (the title,
 * e.g. the day, the price text and the value in USD).
 */
public class ChartPoint implements Serializable {
    public double value;
    public String usdValue;
    public String priceText;
    public String title;

    public ChartPoint(double value, String usdValue, String priceText, String title) {
        this.value = value;
        this.usdValue = usdValue;
        this.priceText = priceText;
        this.title = title;
    }

    public double getValue() {
        return value;
    }
}
