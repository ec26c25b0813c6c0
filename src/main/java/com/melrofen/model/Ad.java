package com.melrofen.model;

import java.io.Serializable;

public class Ad implements Serializable {
    private String type;
    private User user;
    private String priceInfo;
    private com.melrofen.bitcoin.alt.Coin coin;
    private String coinCode;
    private String price;
    private Currency currency;
    private String minVol;
    private String maxVol;
    private String description;
    private boolean autoSwitch;
    private String prices;
    private String autoReply;
    private String id;
    private int exId;
    private String maxLimit;
    private String minLimit;
    private String code;
    private String simpleCoincode;
    private byte[] priceType;
    private double doubleValue;

    public Ad(String id, String type, String minLimit, String maxLimit, String code, String simpleCoincode, byte[] priceType, double doubleValue) {
        this.id = id;
        this.type = type;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        this.code = code;
        this.simpleCoincode = simpleCoincode;
        this.priceType = priceType;
        this.doubleValue = doubleValue;
    }

    public Ad() {
    }

    public String getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public com.melrofen.bitcoin.alt.Coin getCoin() {
        return coin;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getPrice() {
        return price;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getMinVol() {
        return minVol;
    }

    public String getMaxVol() {
        return maxVol;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAutoSwitch() {
        return autoSwitch;
    }

    public String getPrices() {
        return prices;
    }

    public String getAutoReply() {
        return autoReply;
    }

    public String getId() {
        return id;
    }

    public int getExId() {
        return exId;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public static class Builder implements Serializable {
    }

    public enum Type {
        Sell,
        Buy;
    }
}
