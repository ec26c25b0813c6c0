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
    private String strPrice;
    private String strPrice2;
    private boolean isInputChanged;
    private String chain;
    private String chain2;

    public SwapRateResult(String strPrice, String strPrice2, boolean isInputChanged, String chain, String chain2) {
        this.strPrice = strPrice;
        this.strPrice2 = strPrice2;
        this.isInputChanged = isInputChanged;
        this.chain = chain;
        this.chain2 = chain2;
    }

    public SwapRateResult() {
    }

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
}
