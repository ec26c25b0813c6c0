package com.melrofen.model.ex;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ExMarket implements Serializable {
    private String name;
    private String coin;
    private int depthPrecision;
    private String displayName;
    private Integer[] precisions;
    private String[] precisionTitles;
    private ExSocketResult.MarketToday marketToday;

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public int getDepthPrecision() {
        return depthPrecision;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer[] getPrecisions() {
        return precisions;
    }

    public String[] getPrecisionTitles() {
        return precisionTitles;
    }

    public void setMarketToday(ExSocketResult.MarketToday marketToday) {
        this.marketToday = marketToday;
    }

    /** The last price in CNY at the given CNY price of the quote coin, two decimals; "--" without a last price. */
    public String getCnyPriceText(BigDecimal cnyPrice) {
        if (marketToday == null || marketToday.getLastPrice() == null || cnyPrice == null) {
            return "--";
        }
        return marketToday.getLastPrice().multiply(cnyPrice).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static class MarketToday implements Serializable {
    }
}
