package com.melrofen.model.coin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CoinAsset implements Serializable {
    private String assets;

    public CoinAsset(String assets) {
        this.assets = assets;
    }

    public CoinAsset() {
    }

    public String getAssets() {
        return assets;
    }

    /** The total worth in CNY as the server sums it. */
    public String getCnyValue() {
        return assets;
    }

    /**
     * The total in the currency whose rate is given as CNY per unit, to two decimals; "--" when
     * the total can't be read.
     */
    public String getValueByRate(Double rate) {
        try {
            return new BigDecimal(assets).divide(BigDecimal.valueOf(rate), 2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "--";
        }
    }
}
