package com.melrofen.model.ex;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class ExMarket implements Serializable {
    private String name;
    private String coin;
    private int depthPrecision;
    private String displayName;
    private Integer[] precisions;
    private String[] precisionTitles;
    private ExSocketResult.MarketToday marketToday;
    // Trade settings read by the order form (ExTradeFragment); amounts are in the coins' smallest units.
    private int pricePrecision = 8;
    private int amountPrecision = 8;
    private String baseCoinCode;
    private String quoteCoinCode;
    private int baseUnitDecimal;
    private int quoteUnitDecimal;
    private BigInteger minAmount = BigInteger.ZERO;
    private BigInteger minTotal = BigInteger.ZERO;
    private BigInteger marketMinTotal = BigInteger.ZERO;
    private boolean marketOrderEnabled;

    /** An empty market, standing in until the order form is given a real one. */
    public static ExMarket getDefault() {
        return new ExMarket();
    }

    public int getPricePrecision() {
        return pricePrecision;
    }

    public int getAmountPrecision() {
        return amountPrecision;
    }

    /** The coin traded (the market's coin). */
    public String getBaseCoinName() {
        return coin;
    }

    // As in ExOrder: the market name is the base coin followed by the quote coin (e.g. BTCUSDT).
    public String getQuoteCoinName() {
        return (name != null && coin != null && name.startsWith(coin)) ? name.substring(coin.length()) : "";
    }

    public String getBaseCoinCode() {
        return baseCoinCode;
    }

    public String getQuoteCoinCode() {
        return quoteCoinCode;
    }

    public int getBaseUnitDecimal() {
        return baseUnitDecimal;
    }

    public int getQuoteUnitDecimal() {
        return quoteUnitDecimal;
    }

    public BigInteger getMinAmount() {
        return minAmount;
    }

    public String getMinAmountText() {
        return unitsText(minAmount, baseUnitDecimal) + " " + getBaseCoinName();
    }

    /** The smallest order total in the quote coin; a market buy has its own minimum. */
    public BigInteger getMinTotal(boolean marketBuy) {
        return marketBuy ? marketMinTotal : minTotal;
    }

    public String getMinTotalText(boolean marketBuy) {
        return unitsText(getMinTotal(marketBuy), quoteUnitDecimal) + " " + getQuoteCoinName();
    }

    public boolean isMarketOrderEnabled() {
        return marketOrderEnabled;
    }

    private static String unitsText(BigInteger units, int unitDecimal) {
        return units == null ? "0" : new BigDecimal(units).movePointLeft(unitDecimal).stripTrailingZeros().toPlainString();
    }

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
