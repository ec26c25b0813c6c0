package com.melrofen.model;

import com.melrofen.model.coupon.Coupon;

import java.io.Serializable;
import java.util.Date;

public class InstantOrder implements Serializable {
    private int orderId;
    private String orderNo;
    private Date expiredAt;
    private String faceIdToken;
    private long faceIdBizTime;
    private String faceIdUrl;
    private double totalAmount;
    private int minersFee;
    private String coinCode;
    private String adPrice;
    private String percent;
    private double price;
    private String statusName;
    private Coupon coupon;
    private String rate;
    private String premium;
    private String extraFee;
    private boolean minersFeeHidden;
    /** True for a sell (the user's coins for fiat), false for a buy. */
    private boolean sell;
    /** How the buyer pays (read by the order's progress view). */
    private AdPrice.PaymentMethod paymentMethod;
    private BankCard bankCard;
    private String orderTime;
    private String kycTransactionId;
    private long kycUserId;
    /** The EOS account an account-creation order creates. */
    private String accountName;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Date getExpiredAt() {
        return expiredAt;
    }

    public String getFaceIdToken() {
        return faceIdToken;
    }

    public long getFaceIdBizTime() {
        return faceIdBizTime;
    }

    public String getFaceIdUrl() {
        return faceIdUrl;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getMinersFee() {
        return minersFee;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAdPrice() {
        return adPrice;
    }

    public String getPercent() {
        return percent;
    }

    public double getPrice() {
        return price;
    }

    public String getStatusName() {
        return statusName;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getRate() {
        return rate;
    }

    public String getPremium() {
        return premium;
    }

    public String getExtraFee() {
        return extraFee;
    }

    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isMinersFeeHidden() {
        return minersFeeHidden;
    }

    public boolean isSell() {
        return sell;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public String getKycTransactionId() {
        return kycTransactionId;
    }

    public long getKycUserId() {
        return kycUserId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public enum SellStatus {
        TxAt;
    }

    public enum Status {
        DealerDealt,
        New;

        public String value() {
            return name();
        }
    }

    public static class ResType implements Serializable {
        private String shortTitle;

        public String getShortTitle() {
            return shortTitle;
        }
    }
}
