package com.melrofen.model.ex;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExMarket implements Serializable {
    private String name;
    private String coin;
    private String depthPrecision;
    private String displayName;
    private String precisions;
    private String precisionTitles;

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public String getDepthPrecision() {
        return depthPrecision;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPrecisions() {
        return precisions;
    }

    public String getPrecisionTitles() {
        return precisionTitles;
    }

    public String getCnyPriceText(BigDecimal arg0) {
        // UNRESOLVED
        return null;
    }
}
