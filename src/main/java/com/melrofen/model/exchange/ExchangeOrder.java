package com.melrofen.model.exchange;

import com.google.gson.annotations.SerializedName;
import com.melrofen.R;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

public class ExchangeOrder implements Serializable {
    private long id;
    private String address;
    private long exchangeOrderId;
    private Long pieBankExId;
    private BigInteger exAmount;
    @SerializedName("market_code")
    private String marketCode;
    private ExchangeMarkets.Market market;
    @SerializedName("order_type")
    private Type type;
    private Status status;
    private String title;
    private String subtitle;
    @SerializedName("create_time")
    private Date createTime;
    @SerializedName("is_piebank")
    private boolean pieBank;
    @SerializedName("total_text")
    private String totalText;
    @SerializedName("paid_text")
    private String paidText;
    @SerializedName("rate_text")
    private String rateText;
    @SerializedName("miner_fee_text")
    private String minerFeeText;

    public ExchangeOrder(long exchangeOrderId, Long pieBankExId, BigInteger exAmount) {
        this.exchangeOrderId = exchangeOrderId;
        this.pieBankExId = pieBankExId;
        this.exAmount = exAmount;
    }

    public ExchangeOrder() {
    }

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public long getOrderId() {
        return exchangeOrderId;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public ExchangeMarkets.Market getMarket() {
        return market;
    }

    public Type getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isPieBank() {
        return pieBank;
    }

    public String getTotalText() {
        return totalText;
    }

    public String getPaidText() {
        return paidText;
    }

    public String getRateText() {
        return rateText;
    }

    public String getMinerFeeText() {
        return minerFeeText;
    }

    /**
     * True when the order holds a pay-in address and, where its market is known, that market takes
     * coinCode as the paying coin of the order's side.
     */
    public boolean isValidFor(String coinCode) {
        if (address == null || address.isEmpty()) {
            return false;
        }
        return market == null || type == null || coinCode.equalsIgnoreCase(market.getStockCoinCode(type));
    }

    // The server's status codes.
    public enum Status {
        @SerializedName("0")
        New(R.string.exchange_status_new, R.color.gray),
        @SerializedName("1")
        Pending(R.string.exchange_status_pending, R.color.gray),
        @SerializedName("2")
        Success(R.string.exchange_status_success, R.color.green),
        @SerializedName("3")
        Failed(R.string.exchange_status_failed, R.color.red),
        @SerializedName("4")
        Refunded(R.string.exchange_status_refunded, R.color.gray);

        private final int nameRes;
        private final int colorRes;

        Status(int nameRes, int colorRes) {
            this.nameRes = nameRes;
            this.colorRes = colorRes;
        }

        /** PieBank orders end in the PieBank balance, so their success reads differently. */
        public int nameRes(boolean isPieBank) {
            return isPieBank && this == Success ? R.string.exchange_status_success_piebank : nameRes;
        }

        public int colorRes() {
            return colorRes;
        }
    }

    public enum Type {
        @SerializedName("0")
        Buy(0),
        @SerializedName("1")
        Sell(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
