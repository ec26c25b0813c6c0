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

    public enum Exchange {
        Justswap,
        Pancakeswap,
        Mdex;
    }
}
