/*
 * Models one membership purchase order: plan id, number of months, paying coin, fee amounts,
 * transaction hash and processing status. getTotalFee merges two BigInteger fee parts into a
 * single amount. getUnitDecimal and getDisplayCode fall back to CoinHelper data derived from
 * coinCode. The nested Status enum maps server codes to constants, and each constant to string,
 * color and drawable resources for display.
 */
package com.melrofen.model.membership;

import com.google.gson.annotations.SerializedName;

import com.melrofen.R;
import com.melrofen.util.Utils;
import com.walletconnect.CoinHelper;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

public class MembershipOrder implements Serializable {

    /**
     * Read from the JSON key membership_fee_id.
     */
    @SerializedName("membership_fee_id")
    private long id;

    private String coinCode;

    private String displayCode;

    private String name;

    private int type;

    public String getCoinCode() {
        return coinCode;
    }

    public Date createAt;

    public Date getCreateAt() {
        return createAt;
    }

    /**
     * A null or empty displayCode falls back to CoinHelper's short code for coinCode.
     */
    public String getDisplayCode() {
        if (!Utils.isEmpty(displayCode)) {
            return displayCode;
        }
        return CoinHelper.getSimpleCode(getCoinCode());
    }

    public BigInteger fee;

    public BigInteger getFee() {
        return fee;
    }

    /**
     * 全部费用 = fee + feeE18 * 10^18
     * @return BigInteger
     */
    public BigInteger getTotalFee() {
        // Null, zero or negative parts are skipped and add nothing. Example: fee = 5 and feeE18 =
        // 2 give 2 * 10^18 + 5 = 2000000000000000005. fee = -3 with feeE18 = 1 gives 10^18.
        BigInteger fee = BigInteger.ZERO;
        if (getFee() != null && getFee().signum() > 0) {
            fee = fee.add(getFee());
        }
        if (getFeeE18() != null && getFeeE18().signum() > 0) {
            fee = fee.add(getFeeE18().multiply(BigInteger.TEN.pow(18)));
        }
        return fee;
    }

    public BigInteger feeE18;

    public BigInteger getFeeE18() {
        return feeE18;
    }

    public BigInteger feeFull;

    public String feeFiat;

    /**
     * 会员时长, 单位: 个月
     */
    private int months;

    public long getId() {
        return id;
    }

    public int getMonths() {
        return months;
    }

    public Status status;

    public Status getStatus() {
        return status;
    }

    private String txHash;

    public String getTxHash() {
        return txHash;
    }

    /**
     * Boxed, so a value missing from the JSON stays null and triggers the fallback in
     * getUnitDecimal.
     */
    private Integer unitDecimal;

    /**
     * Null or negative values fall back to the decimals that CoinHelper gives for coinCode.
     */
    public int getUnitDecimal() {
        if (unitDecimal != null && unitDecimal >= 0) {
            return unitDecimal;
        }
        return CoinHelper.getDecimals(getCoinCode());
    }

    @SerializedName("with_token_fee")
    public int isTokenFee;

    /**
     * Any positive with_token_fee value counts, so 1 and 2 both return true, while 0 and negative
     * values return false.
     */
    public boolean hasTokenFee() {
        return isTokenFee > 0;
    }

    public enum Status {
        /**
         * 0-处理中
         * 1-已完成
         * 2-失败
         */
        @SerializedName("0")
        Pending(0),
        @SerializedName("1")
        Finish(1),
        @SerializedName("2")
        Failed(2);

        private int value;

        public int value() {
            return value;
        }

        Status(int value) {
            this.value = value;
        }

        /**
         * Searches the constants in order. An unmatched code such as 7 maps to Failed rather than
         * to null.
         */
        public static Status status(int value) {
            for (Status status : values()) {
                if (status.value() == value) {
                    return status;
                }
            }
            return Failed;
        }

        /**
         * The default branch shares Failed's resource, so the switch always ends in a return, as
         * Java requires for a method with a return value.
         */
        public int nameRes() {
            switch (this) {
                case Pending:
                    return R.string.tx_transfer_confirm_pending;
                case Finish:
                    return R.string.guarantee_order_completed;
                case Failed:
                default:
                    return R.string.failure_title;
            }
        }

        /**
         * Uses the same three-way mapping as nameRes to give the status color, with unmatched
         * cases taking Failed's color.
         */
        public int colorRes() {
            switch (this) {
                case Pending:
                    return R.color.orange_yellow;
                case Finish:
                    return R.color.gray;
                case Failed:
                default:
                    return R.color.red_light;
            }
        }

        /**
         * Uses the same mapping to give the status icon, with the default sharing Failed's
         * drawable.
         */
        public int getStatusImgRes() {
            switch (this) {
                case Pending:
                    return R.drawable.icon_multisig_open_pending;
                case Finish:
                    return R.drawable.icon_multisig_open_success;
                case Failed:
                default:
                    return R.drawable.icon_multisig_open_failure;
            }
        }

        /**
         * Uses the same mapping to give a second status label, separate from nameRes, with the
         * default sharing Failed's string.
         */
        public int getStatusRes() {
            switch (this) {
                case Pending:
                    return R.string.coin_record_status_pending;
                case Finish:
                    return R.string.coin_in_out_success;
                case Failed:
                default:
                    return R.string.coin_in_out_failed;
            }
        }


    }
}
