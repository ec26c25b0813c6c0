package com.melrofen.model.piebank;

import java.io.Serializable;

public class AssetConversion implements Serializable {
    private String fromAmount;
    private String toAmount;
    private String rate;

    public String getFromAmount() {
        return fromAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getRate() {
        return rate;
    }
}
