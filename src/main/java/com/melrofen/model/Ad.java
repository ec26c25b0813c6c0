package com.melrofen.model;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Ad implements Serializable {
    private Type type;
    private User user;
    private PriceInfo priceInfo;
    private com.melrofen.bitcoin.alt.Coin coin;
    private String coinCode;
    private Double price;
    private Currency currency;
    private String minVol;
    private String maxVol;
    private String description;
    private boolean autoSwitch;
    private List<AdPrice> prices;
    private String autoReply;
    private String id;
    private int exId;
    private String maxLimit;
    private String minLimit;
    private String code;
    private String simpleCoincode;
    private int priceType;
    // Minutes the counterparty has to pay (VIP ads).
    private int payTimeout;
    // VIP ad fields read by the VIP ad views.
    private int userId;
    private Type tradeType;
    private boolean online;
    private Date onlineTime;
    private int onlineMinutes;
    // Milliseconds left while online.
    private long remainingTime;
    private String amount;
    private String minAmount;
    private String totalAmount;
    private String dealtAmount;
    private long pledge;
    private List<Order> orders;
    private List<Ad> subItems;

    public Ad(String id, Type type, String minLimit, String maxLimit, String code, String simpleCoincode, int priceType, Double price) {
        this.id = id;
        this.type = type;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        this.code = code;
        this.simpleCoincode = simpleCoincode;
        this.priceType = priceType;
        this.price = price;
    }

    public Ad() {
    }

    public Type getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public com.melrofen.bitcoin.alt.Coin getCoin() {
        return coin;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public Double getPrice() {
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

    public List<AdPrice> getPrices() {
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

    public int getPayTimeout() {
        return payTimeout;
    }

    /** VIP ads are addressed by number; their id is numeric. */
    public int getAdId() {
        return id == null ? 0 : Integer.parseInt(id);
    }

    public int getUserId() {
        return userId;
    }

    public Type getTradeType() {
        return tradeType;
    }

    public boolean isOnline() {
        return online;
    }

    public Date getOnlineTime() {
        return onlineTime;
    }

    public int getOnlineMinutes() {
        return onlineMinutes;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDealtAmount() {
        return dealtAmount;
    }

    /** What is left of the ad to trade, in the coin's smallest unit (the amount field). */
    public String getBalance() {
        return amount;
    }

    /** The ad's price as shown on its detail card. */
    public String getPriceText() {
        return price == null ? "" : java.math.BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    /** The advertiser's note on the ad (its description). */
    public String getRemark() {
        return description;
    }

    /** The ad's whole amount, in the coin's smallest unit. */
    public String getTotal() {
        return totalAmount;
    }

    /** The part of the ad already traded, in the coin's smallest unit. */
    public String getTraded() {
        return dealtAmount;
    }

    /** Whether the advertiser buys (a buy ad). */
    public boolean isAdBuy() {
        return type == Type.Buy || type == Type.PureBuy;
    }

    public long getPledge() {
        return pledge;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public List<Ad> getSubItems() {
        return subItems;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements Serializable {
        private final Ad ad = new Ad();

        public Builder currency(Currency currency) {
            ad.currency = currency;
            return this;
        }

        public Builder exId(int exId) {
            ad.exId = exId;
            return this;
        }

        public Builder minVol(String minVol) {
            ad.minVol = minVol;
            return this;
        }

        public Builder maxVol(String maxVol) {
            ad.maxVol = maxVol;
            return this;
        }

        public Builder description(String description) {
            ad.description = description;
            return this;
        }

        public Builder type(Type type) {
            ad.type = type;
            return this;
        }

        public Builder autoSwitch(boolean autoSwitch) {
            ad.autoSwitch = autoSwitch;
            return this;
        }

        public Builder autoReply(String autoReply) {
            ad.autoReply = autoReply;
            return this;
        }

        public Builder payTimeout(int payTimeout) {
            ad.payTimeout = payTimeout;
            return this;
        }

        public Ad build() {
            return ad;
        }
    }

    public enum Type {
        Sell,
        Buy,
        // The ads of the pure (fiat-only) trade, which the notifications tell apart through isPure().
        PureSell,
        PureBuy;

        // The codes follow the order of the constants.
        public int value() {
            return ordinal();
        }

        public boolean isSell() {
            return this == Sell || this == PureSell;
        }

        public boolean isPure() {
            return this == PureSell || this == PureBuy;
        }

        public String displayName() {
            return MelrofenApplication_.getInstance().getString(isSell() ? R.string.ads_sell : R.string.ads_buy);
        }
    }

    public static class PriceInfo implements Serializable {
        private boolean pure;
        private boolean sell;

        public boolean isPure() {
            return pure;
        }

        public boolean isSell() {
            return sell;
        }
    }
}
