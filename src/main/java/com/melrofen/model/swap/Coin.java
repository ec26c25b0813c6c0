package com.melrofen.model.swap;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.math.BigInteger;

public class Coin implements Serializable {
    private String address;
    @SerializedName("native")
    private boolean nativeValue;
    private String balance;
    private boolean custom;
    private boolean chainId;
    private String name;
    private boolean infoAvailable;
    private boolean inBanList;
    private int decimals;
    private String symbol;
    private String iconUrl;
    private String chain;
    private String contractAddress;
    private boolean enabled;
    private String value;
    private String value2;
    private String keyword;
    private BigInteger supply;

    public Coin(String value, String value2) {
        this.value = value;
        this.value2 = value2;
    }

    public Coin(long chainId, String name, String symbol, String keyword, int decimals, BigInteger supply) {
        this.chainId = chainId;
        this.name = name;
        this.symbol = symbol;
        this.keyword = keyword;
        this.decimals = decimals;
        this.supply = supply;
    }

    public Coin() {
    }

    public String getAddress() {
        return address;
    }

    public boolean isNative() {
        return nativeValue;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean getChainId() {
        return chainId;
    }

    public String getName() {
        return name;
    }

    public boolean isInfoAvailable() {
        return infoAvailable;
    }

    public void setInBanList(boolean inBanList) {
        this.inBanList = inBanList;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChain() {
        return chain;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
