package com.melrofen.model;

import java.io.Serializable;

public class Ad implements Serializable {
    private String type;
    private User user;
    private String priceInfo;
    private com.melrofen.bitcoin.alt.Coin coin;
    private String coinCode;
    private String price;
    private String currency;
    private String minVol;
    private String maxVol;
    private String description;
    private boolean autoSwitch;
    private String prices;
    private String autoReply;
    private String id;
    private String exId;
    private String maxLimit;
    private String minLimit;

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

    public String getCurrency() {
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

    public String getExId() {
        return exId;
    }

    public static String builder() {
        // UNRESOLVED
        return null;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public static class Builder implements Serializable {
        public String accountIndex(int arg0) {
            // UNRESOLVED
            return null;
        }

        public String address(String arg0) {
            // UNRESOLVED
            return null;
        }

        public String centerMessage(boolean arg0) {
            // UNRESOLVED
            return null;
        }

        public String cancelable(boolean arg0) {
            // UNRESOLVED
            return null;
        }

        public String title(String arg0) {
            // UNRESOLVED
            return null;
        }

        public String message(String arg0) {
            // UNRESOLVED
            return null;
        }

        public String positive(String arg0) {
            // UNRESOLVED
            return null;
        }

        public String negative(String arg0) {
            // UNRESOLVED
            return null;
        }
    }

    public static class Type implements Serializable {
        private boolean pure;

        public boolean isPure() {
            return pure;
        }
    }
}
