package com.melrofen.model.ex;

import java.io.Serializable;

public class ExMarket implements Serializable {
    private String name;
    private String coin;
    private int depthPrecision;
    private String displayName;
    private Integer[] precisions;
    private String[] precisionTitles;
    private MarketToday marketToday;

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

    public void setMarketToday(MarketToday marketToday) {
        this.marketToday = marketToday;
    }

    public static class MarketToday implements Serializable {
    }
}
