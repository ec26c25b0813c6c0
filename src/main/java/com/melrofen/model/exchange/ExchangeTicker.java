package com.melrofen.model.exchange;

import com.walletconnect.DepthPriceCalculator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class ExchangeTicker implements Serializable {
    private boolean feeFree;
    private BigInteger minAmount;
    private BigInteger maxAmount;
    private boolean valid;
    private boolean defaultPrice;
    /** Price depth: entries of [price, quantity], price in money base units per whole coin, quantity in coin base units. */
    private List<Object> price;
    /** Fee rates as fractions (0.002 is 0.2%). */
    private double buyFeeRate;
    private double sellFeeRate;

    public double getFeeRate(ExchangeOrder.Type type) {
        return type == ExchangeOrder.Type.Buy ? buyFeeRate : sellFeeRate;
    }

    /** The fee rate as a percentage, e.g. "0.2%". */
    public String getFeeText(ExchangeOrder.Type type) {
        return BigDecimal.valueOf(getFeeRate(type)).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }

    /**
     * Average price (money per whole coin, cut to moneyPrec decimals) of amount coin base units taken
     * from the depth. stockDecimal is the coin's decimals, moneyDecimal the scale of depth prices.
     */
    public BigDecimal calcPrice(BigInteger amount, int stockDecimal, int moneyDecimal, int moneyPrec, PriceType type) {
        int itemScale = moneyPrec + stockDecimal;
        return DepthPriceCalculator.averagePrice(DepthPriceCalculator.parseDepth(price, moneyDecimal, itemScale, type),
                amount, moneyDecimal, itemScale, moneyPrec, type);
    }

    public boolean isFeeFree() {
        return feeFree;
    }

    public BigInteger getMinAmount() {
        return minAmount;
    }

    public BigInteger getMaxAmount() {
        return maxAmount;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDefaultPrice() {
        return defaultPrice;
    }

    public enum PriceType {
        Fixed,
        Default,
        Reverse;
    }
}
