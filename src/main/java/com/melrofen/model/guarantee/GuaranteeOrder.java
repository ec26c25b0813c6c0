/*
 * Holds one escrow trade order as read from JSON, with the advertisement it was placed on nested
 * as GuaranteeInfo. Gson maps the snake_case keys named in @SerializedName onto the two
 * confirmation counts and the is_ad flag. The Status enum turns numeric status strings into
 * constants. The is_ad flag decides which side the record describes, and getCounterpartyUserId,
 * isNotReceive and isSeller all read it. Status also supplies string and color resource ids, so
 * screens can render the order state without their own switch.
 */
package com.melrofen.model.guarantee;

import com.google.gson.annotations.SerializedName;

import com.melrofen.R;
import com.melrofen.model.User;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 * 交易担保订单
 */
public class GuaranteeOrder implements Serializable {
    /**
     * Advertisement the order was placed on. It may be null, so getCoinCode and
     * getCounterpartyUserId both check it and return null instead of throwing.
     */
    private GuaranteeInfo ad;
    private long otcOrderId;
    private String logoUrl;
    private String telegramGroup;
    private String wechatCustomerService;
    /**
     * Starts at -1, and no method in this class writes it afterwards.
     */
    private int unitDecimal = -1;
    private int tmpUserId;
    private BigInteger vol;
    private int userId;
    private BigInteger escrowFee;
    private Date payAt;
    private Status orderStatus;
    private Date interfereEndAt;
    private Date interfereRequestAt;
    private int interfereRequestUserId;
    private int interfereWinUserId;
    private long referenceNo;
    private Date createAt;
    /**
     * Required confirmation count, read from the need_confirmed JSON key.
     */
    @SerializedName("need_confirmed")
    private int deposiConfirmation;
    /**
     * Confirmation count seen so far, read from the confirmation JSON key.
     */
    @SerializedName("confirmation")
    private int curConfirmation;
    /**
     * Read from the is_ad key. Every side-dependent getter reads this flag through its negation in
     * isNotReceive.
     */
    @SerializedName("is_ad")
    private boolean isReceive;
    private int count;
    private String quantity;

    /**
     * Sets only the two ids. Every other field keeps its default until it is deserialized: null,
     * 0, false, or -1 for unitDecimal.
     */
    public GuaranteeOrder(int tmpUserId, long otcOrderId) {
        this.tmpUserId = tmpUserId;
        this.otcOrderId = otcOrderId;
    }

    public String getCoinCode() {
        return ad != null ? ad.getCoinCode() : null;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public int getCurConfirmation() {
        return curConfirmation;
    }

    public int getDeposiConfirmation() {
        return deposiConfirmation;
    }

    public BigInteger getEscrowFee() {
        return escrowFee;
    }

    public int getInterfereRequestUserId() {
        return interfereRequestUserId;
    }

    public int getInterfereWinUserId() {
        return interfereWinUserId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns a boxed Integer so the result can be null. When is_ad is true it returns this
     * order's own userId. Otherwise it returns the ad's user id, or null when ad is absent.
     * Example: is_ad=false and ad.userId=42 gives 42.
     */
    public Integer getCounterpartyUserId() {
        if (!isNotReceive()) {
            return getUserId();
        }
        return ad == null ? null : ad.getUserId();
    }

    public Status getOrderStatus() {
        return orderStatus;
    }

    public long getOtcOrderId() {
        return otcOrderId;
    }

    public long getReferenceNo() {
        return referenceNo;
    }

    public String getTelegramGroup() {
        return telegramGroup;
    }

    public int getUnitDecimal() {
        return unitDecimal;
    }

    public int getUserId() {
        return userId;
    }

    public BigInteger getVol() {
        return vol;
    }

    public String getWechatCustomerService() {
        return wechatCustomerService;
    }

    public boolean isNotReceive() {
        return !isReceive;
    }

    /** The creator deposits the coins; the ad side (see getCounterpartyUserId()) receives them. */
    public boolean isSeller() {
        return isNotReceive();
    }

    public long getOrderId() {
        return otcOrderId;
    }

    /**
     * Alias of getVol, in the same way that getOrderId aliases otcOrderId.
     */
    public BigInteger getAmount() {
        return vol;
    }

    /** After a platform dispute the coins go to the user who won it. */
    public int getReceiverId() {
        return interfereWinUserId;
    }

    public int getCount() {
        return count;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Four states count as terminal: Completed, Canceled and both dispute outcomes. A null status
     * is unequal to all four, so it reads as not finished.
     */
    public boolean isFinished() {
        return getOrderStatus() == GuaranteeOrder.Status.Completed ||
                getOrderStatus() == GuaranteeOrder.Status.Canceled ||
                getOrderStatus() == GuaranteeOrder.Status.PlatformInterfereComplete ||
                getOrderStatus() == GuaranteeOrder.Status.PlatformInterfereReturn;
    }

    public enum Status {
        /**
         * 0. 已创建
         * 1. 待确定
         * 3. 已完成
         * 10.协商解决中
         * 11.平台已接入
         * 12.纠纷解决_放行
         * 13.纠纷解决_返款
         * 98.取消
         */
        @SerializedName("0")
        Created(0),
        @SerializedName("1")
        Confirmed(1),
        @SerializedName("3")
        Completed(3),
        @SerializedName("10")
        PlatformInterfereRequest(10),
        @SerializedName("11")
        PlatformInterfereAccept(11),
        @SerializedName("12")
        PlatformInterfereComplete(12),
        @SerializedName("13")
        PlatformInterfereReturn(13),
        @SerializedName("98")
        Canceled(98),
        ;

        private int value;

        private Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Has three outcomes: a tip string id for Created, -1 for PlatformInterfereRequest, and
         * null for every other state. A caller has to tell the -1 and null results apart from a
         * real string id.
         */
        public Integer getStatusRes() {
            switch (this) {
                case Created:
                    return R.string.guarantee_order_created_tips;
                case PlatformInterfereRequest:
                    return -1;
                default:
                    return null;
            }
        }

        /**
         * Orange goes to exactly the four states that isFinished treats as open, and gray to the
         * four terminal ones.
         */
        public int getStatusColorRes() {
            switch (this) {
                case Created:
                case Confirmed:
                case PlatformInterfereRequest:
                case PlatformInterfereAccept:
                    return R.color.orange;
                default:
                    return R.color.gray;
            }
        }

        /**
         * Request and accept share one title, and so do the two dispute outcomes, release and
         * refund.
         */
        public int getTitleRes() {
            switch (this) {
                case Created:
                    return R.string.guarantee_order_created;
                case Confirmed:
                    return R.string.guarantee_order_pending;
                case Completed:
                    return R.string.guarantee_order_completed;
                case PlatformInterfereRequest:
                case PlatformInterfereAccept:
                    return R.string.guarantee_order_platform_interfere;
                case PlatformInterfereReturn:
                case PlatformInterfereComplete:
                    return R.string.guarantee_order_platform_interfere_completed;
                case Canceled:
                    return R.string.guarantee_order_canceled;
                default:
                    return R.string.guarantee_order_canceled;
            }
        }

    }

    /**
     * Nested advertisement data. Only coinCode and userId are exposed; the user field has no
     * getter here.
     */
    public class GuaranteeInfo implements Serializable {
        private int userId;
        private User user;
        private String coinCode;

        public String getCoinCode() {
            return coinCode;
        }

        public int getUserId() {
            return userId;
        }
    }
}
