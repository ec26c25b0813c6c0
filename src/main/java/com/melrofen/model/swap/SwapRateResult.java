package com.melrofen.model.swap;

import java.io.Serializable;
import java.math.BigDecimal;

public class SwapRateResult implements Serializable {
    private boolean valid;
    private String infoText;
    private String amountOut;
    private String usdValue;
    private String fromTax;
    private String toTax;
    private boolean highPriceImpact;
    private BigDecimal priceImpact;
    private String amountIn;

    public boolean isValid() {
        return valid;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getAmountOut() {
        return amountOut;
    }

    public String getUsdValue() {
        return usdValue;
    }

    public String getFromTax() {
        return fromTax;
    }

    public String getToTax() {
        return toTax;
    }

    public boolean isHighPriceImpact() {
        return highPriceImpact;
    }

    public BigDecimal getPriceImpact() {
        return priceImpact;
    }

    public String getAmountIn() {
        return amountIn;
    }

    public String getRateText(boolean arg0) {
        // UNRESOLVED
        return null;
    }
}
