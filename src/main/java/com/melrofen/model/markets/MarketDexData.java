package com.melrofen.model.markets;

import java.io.Serializable;

public class MarketDexData implements Serializable {
    private Exchange exchange;
    private String pairAddress;
    private String contractAddress;
    private long id;
    private String identifier;
    private String logoUrl;
    private int logoRes;
    private String subLogoUrl;
    private int subLogoRes;
    private String symbol;
    private String pairName;
    private String name;
    private String changeText;
    private String currentPrice;
    private String marketCapText;
    private String highPriceText;
    private String changePercentText;
    private String totalVolumeText;
    private String holdersCount;
    private String dappUrl;
    private String dappChain;
    private String price;
    private String liquidity;
    private String tradeVolume;

    public Exchange getExchange() {
        return exchange;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public long getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getSubLogoUrl() {
        return subLogoUrl;
    }

    public int getSubLogoRes() {
        return subLogoRes;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getPairName() {
        return pairName;
    }

    public String getName() {
        return name;
    }

    public String getChangeText() {
        return changeText;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getMarketCapText() {
        return marketCapText;
    }

    public String getHighPriceText() {
        return highPriceText;
    }

    public String getChangePercentText() {
        return changePercentText;
    }

    public String getTotalVolumeText() {
        return totalVolumeText;
    }

    public String getHoldersCount() {
        return holdersCount;
    }

    public String getDappUrl() {
        return dappUrl;
    }

    public String getDappChain() {
        return dappChain;
    }

    public String getPriceText(boolean english) {
        return amountText(price, english);
    }

    public String getLiquidityText(boolean english) {
        return amountText(liquidity, english);
    }

    public String getTradeVolumeText(boolean english) {
        return amountText(tradeVolume, english);
    }

    /** "$" and the USD amount, large ones shortened: K/M/B in English, 万/亿 otherwise; "--" when unknown. */
    static String amountText(String value, boolean english) {
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(value);
        } catch (RuntimeException e) {
            return "--";
        }
        java.math.BigDecimal[] steps = english
                ? new java.math.BigDecimal[]{new java.math.BigDecimal("1e9"), new java.math.BigDecimal("1e6"), new java.math.BigDecimal("1e3")}
                : new java.math.BigDecimal[]{new java.math.BigDecimal("1e8"), new java.math.BigDecimal("1e4")};
        String[] units = english ? new String[]{"B", "M", "K"} : new String[]{"\u4ebf", "\u4e07"};
        for (int i = 0; i < steps.length; i++) {
            if (amount.abs().compareTo(steps[i]) >= 0) {
                return "$" + amount.divide(steps[i], 2, java.math.RoundingMode.HALF_UP).toPlainString() + units[i];
            }
        }
        return "$" + amount.stripTrailingZeros().toPlainString();
    }

    public enum Exchange {
        Justswap,
        Pancakeswap,
        Mdex;
    }
}
