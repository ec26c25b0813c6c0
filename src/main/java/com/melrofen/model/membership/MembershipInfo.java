/*
 * Models a membership record that Gson fills from JSON: validity dates, a fee schedule with its
 * benefits and accepted payment coins, and a miner-fee count. Gson sets the private fields by
 * reflection, so the class exposes getters, and only PayCoin has a setter. The derived getters add
 * fallbacks: a missing end date counts as expired, a missing discount yields a fixed string, and
 * feature text is picked per UI language from three parallel lists. Fee, Feature and PayCoin are
 * inner classes, so each instance is bound to an enclosing MembershipInfo.
 */
package com.melrofen.model.membership;

import com.google.gson.annotations.SerializedName;

import com.melrofen.R;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.CoinHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MembershipInfo implements Serializable {

    /**
     * Read from the JSON key fee_detail and may be null, which getUserAgreementUrl tolerates.
     */
    @SerializedName("fee_detail")
    private Fee fee;


    private Date endAt;

    private Date createAt;

    private boolean opened;

    private long userId;

    private int minerFeeTimes;

    public Date getCreateAt() {
        return createAt;
    }

    public Date getEndAt() {
        return endAt;
    }

    public Fee getFee() {
        return fee;
    }

    private Status status;

    public int getMinerFeeTimes() {
        return minerFeeTimes;
    }

    /**
     * Returns the fee's des_url only when it is non-empty. A null fee, a null URL or an empty URL
     * all give null, so callers test just one value.
     */
    public String getUserAgreementUrl() {
        if (getFee() != null) {
            if (!Utils.isEmpty(getFee().getUserAgreementUrl())) {
                return getFee().getUserAgreementUrl();
            }
        }
        return null;
    }

    /**
     * A null end date counts as expired, so a record without endAt is never active. Otherwise it
     * compares epoch milliseconds: an endAt one second in the past returns true, and one that
     * equals the current instant returns false.
     */
    public boolean isExpired() {
        if (getEndAt() == null) {
            return true;
        }
        return getEndAt().getTime() < System.currentTimeMillis();
    }

    public boolean isCreateAtEmpty() {
        return getCreateAt() == null;
    }

    /**
     * Gson maps the JSON strings "0", "1" and "2" to these constants through their SerializedName
     * annotations, not through the int passed to the constructor.
     */
    public enum Status {
        @SerializedName("0")
        pending(0),
        @SerializedName("1")
        expire(1),
        @SerializedName("2")
        normal(2);


        private int value;

        Status(int value) {
            this.value = value;
        }
    }

    public class Fee implements Serializable {
        private String monthPrice;
        private String yearPrice;
        private String yearDiscount;

        private List<Feature> benefits;

        @SerializedName("des_url")
        private String userAgreementUrl;

        private int minerFeeTimes;

        private ArrayList<PayCoin> payCoins;

        public List<Feature> getBenefits() {
            return benefits;
        }

        public String getYearDiscount() {
            // A null yearDiscount falls back to the fixed string "8.3". An empty string is
            // returned as is.
            return yearDiscount == null ? "8.3" : yearDiscount;
        }

        public String getMonthPrice() {
            return monthPrice;
        }

        public ArrayList<PayCoin> getPayCoins() {
            return payCoins;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getYearPrice() {
            return yearPrice;
        }
    }

    /**
     * Holds one benefit's text in three languages. Each getter returns null unless all three lists
     * exist with exactly two entries, even though only one language is shown.
     */
    public class Feature implements Serializable {

        // Each list holds the name at index 0 and the description at index 1.
        private List<String> en;

        @SerializedName("zh_TW")
        private List<String> zhTW;

        @SerializedName("zh_CN")
        private List<String> zhCN;

        public String getName() {
            if (zhCN == null || zhCN.size() != 2) {
                return null;
            }
            if (zhTW == null || zhTW.size() != 2) {
                return null;
            }
            if (en == null || en.size() != 2) {
                return null;
            }
            List<String> localData;
            // The language code comes from the app's localization_language_code string resource.
            // "zh_CN" and "zh_TW" choose their own lists, and any other value falls back to
            // English.
            if (AppContext.context.getString(R.string.localization_language_code).equals("zh_CN")) {
                localData = zhCN;
            } else if (AppContext.context.getString(R.string.localization_language_code).equals("zh_TW")) {
                localData = zhTW;
            } else {
                localData = en;
            }
            return localData.get(0);
        }

        /**
         * Uses the same checks and language choice as getName but returns index 1. For en =
         * ["Fast", "Quick transfers"] in an English build it returns "Quick transfers".
         */
        public String getDescription() {
            if (zhCN == null || zhCN.size() != 2) {
                return null;
            }
            if (zhTW == null || zhTW.size() != 2) {
                return null;
            }
            if (en == null || en.size() != 2) {
                return null;
            }
            List<String> localData;
            if (AppContext.context.getString(R.string.localization_language_code).equals("zh_CN")) {
                localData = zhCN;
            } else if (AppContext.context.getString(R.string.localization_language_code).equals("zh_TW")) {
                localData = zhTW;
            } else {
                localData = en;
            }
            return localData.get(1);
        }
    }

    public class PayCoin implements Serializable {

        private String coinCode;

        @SerializedName("contract_address")
        private String contract;

        private String displayCode;

        private Integer unitDecimal;

        public String getCoinCode() {
            return coinCode;
        }

        public String getContract() {
            return contract;
        }

        /**
         * A null or empty displayCode falls back to the short code that CoinHelper derives from
         * coinCode.
         */
        public String getDisplayCode() {
            if (!Utils.isEmpty(displayCode)) {
                return displayCode;
            }
            return CoinHelper.getSimpleCode(getCoinCode());
        }

        /**
         * Only a null value falls back to CoinHelper.A negative value is returned as is, unlike
         * MembershipOrder.getUnitDecimal.
         */
        public int getUnitDecimal() {
            if (unitDecimal != null) {
                return unitDecimal;
            }
            return CoinHelper.getDecimals(getCoinCode());
        }

        /**
         * Unlike the other PayCoin fields, this one has a setter, so callers can change it after
         * deserialization.
         */
        private boolean supportCoinFee;

        public boolean isSupportCoinFee() {
            return supportCoinFee;
        }

        public void setSupportCoinFee(boolean supportCoinFee) {
            this.supportCoinFee = supportCoinFee;
        }
    }

    /**
     * Returns true for every instance, whatever its fields hold.
     */
    public boolean isSupported() {
        return true;
    }
}
