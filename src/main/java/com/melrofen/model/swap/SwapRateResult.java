package com.melrofen.model.swap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class SwapRateResult implements Serializable {
    private boolean valid;
    private String infoText;
    private String amountOut;
    private String usdValue;
    private Tax fromTax;
    private Tax toTax;
    private boolean highPriceImpact;
    private BigDecimal priceImpact;
    private String amountIn;
    private String strPrice;
    private String strPrice2;
    private boolean isInputChanged;
    private String chain;
    private String chain2;
    /** Least amount received (exact input) and most amount paid (exact output) within the slippage. */
    private String amountOutMin;
    private String amountInMax;
    /** The slippage the quote allows, in percent (e.g. "0.50"). */
    private String slippage;
    /** The router call the quote was built for the quoted address. */
    private String router;
    private String txData;
    private String txValue;

    public SwapRateResult(String strPrice, String strPrice2, boolean isInputChanged, String chain, String chain2) {
        this.strPrice = strPrice;
        this.strPrice2 = strPrice2;
        this.isInputChanged = isInputChanged;
        this.chain = chain;
        this.chain2 = chain2;
    }

    public SwapRateResult() {
    }

    /**
     * The price of one pay coin in the receive coin (forward), or of one receive coin in the pay
     * coin (reverse), to 8 decimals rounded down; null while either amount is missing or zero.
     * A locally quoted pair carries its amounts in strPrice (in) and strPrice2 (out).
     */
    public String getRateText(boolean forward) {
        String in = amountIn != null ? amountIn : strPrice;
        String out = amountOut != null ? amountOut : strPrice2;
        if (in == null || out == null || in.isEmpty() || out.isEmpty()) {
            return null;
        }
        BigDecimal inValue = new BigDecimal(in);
        BigDecimal outValue = new BigDecimal(out);
        if (inValue.signum() <= 0 || outValue.signum() <= 0) {
            return null;
        }
        BigDecimal rate = forward ? outValue.divide(inValue, 8, RoundingMode.DOWN)
                : inValue.divide(outValue, 8, RoundingMode.DOWN);
        return rate.stripTrailingZeros().toPlainString();
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Whether the quote is for the amount now entered: the side the user typed keeps its amount
     * (amountIn for an exact input, amountOut otherwise); coins are checked by the query.
     */
    public boolean isConsistentWith(String amount, Coin from, Coin to) {
        if (amount == null || from == null || to == null) {
            return false;
        }
        String quoted = isInputChanged ? (amountIn != null ? amountIn : strPrice) : (amountOut != null ? amountOut : strPrice2);
        if (quoted == null || quoted.isEmpty()) {
            return false;
        }
        try {
            return new BigDecimal(quoted).compareTo(new BigDecimal(amount)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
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

    public Tax getFromTax() {
        return fromTax;
    }

    public Tax getToTax() {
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

    /** The amount on the side the user typed: amountIn for an exact input, else amountOut. */
    public String getTypedAmount() {
        String in = amountIn != null ? amountIn : strPrice;
        String out = amountOut != null ? amountOut : strPrice2;
        return isInputChanged ? in : out;
    }

    /** The quoted amount on the other side: amountOut for an exact input, else amountIn. */
    public String getQuotedAmount() {
        String in = amountIn != null ? amountIn : strPrice;
        String out = amountOut != null ? amountOut : strPrice2;
        return isInputChanged ? out : in;
    }

    /** The least amount received within the slippage (exact input). */
    public String getAmountOutMin() {
        return amountOutMin;
    }

    /** The most amount paid within the slippage (exact output). */
    public String getAmountInMax() {
        return amountInMax;
    }

    /** The price impact as a percent text ("0.12%"), or null when the quote has none. */
    public String getPriceImpactText() {
        return priceImpact == null ? null : priceImpact.stripTrailingZeros().toPlainString() + "%";
    }

    /** The slippage in percent as the server gave it. */
    public String getSlippage() {
        return slippage;
    }

    /** getRateText as a number, or null. */
    public BigDecimal getRateValue(boolean forward) {
        String text = getRateText(forward);
        return text == null ? null : new BigDecimal(text);
    }

    public String getRouter() {
        return router;
    }

    public String getTxData() {
        return txData;
    }

    /** The call's value in wei (zero when none). */
    public java.math.BigInteger getTxValue() {
        return txValue == null || txValue.isEmpty() ? java.math.BigInteger.ZERO
                : txValue.startsWith("0x") ? new java.math.BigInteger(txValue.substring(2), 16) : new java.math.BigInteger(txValue);
    }

    /** A token's transfer tax: its name, its rate in hundredths of a percent, and whether it is on. */
    public static class Tax implements Serializable {
        private String name;
        private double rate;
        private boolean enabled;

        public String getName() {
            return name;
        }

        public double getRate() {
            return rate;
        }

        public double getValue() {
            return rate;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /** The rate in percent, at most 2 decimals (250 gives "2.5%"). */
        public String getDisplayText() {
            return BigDecimal.valueOf(rate).divide(BigDecimal.TEN.pow(2)).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "%";
        }

        public String getAmountText() {
            return getDisplayText();
        }
    }
}
