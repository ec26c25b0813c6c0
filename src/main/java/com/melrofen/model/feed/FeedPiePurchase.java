/*
 * Represents one store purchase from the feed, filled by Gson and converted to a PiePurchase built
 * from its id, purchase type, amount and price. The coin getters share one fallback: an empty coin
 * code is treated as BTC. Both the display code and the unit precision are resolved from that code
 * through CoinHelper unless the feed supplied its own displayCode or a non-negative unitDecimal.
 * getTitle builds the heading from the string resources of the product type's action and of the
 * product name.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.PieProduct;
import com.melrofen.model.PiePurchase;
import com.melrofen.util.Utils;
import com.walletconnect.CoinHelper;

import java.math.BigInteger;

/**
 * PiePurchase feed info.
 */
public class FeedPiePurchase extends FeedInfo<PiePurchase> {

    @SerializedName("pie_purchase_id")
    private int id;
    private PiePurchase.Type purchaseType;
    private BigInteger payAmount;
    private PieProduct.Type productType;
    private PieProduct.Name productName;
    private PiePurchase.PurchaseStatus purchaseStatus;
    @SerializedName("coupon_code")
    private String redeemCode; // 抵扣券（点优惠券）兑换码
    private long price;
    private int pieProductId;
    private int amt;

    private Integer unitDecimal;

    /**
     * 优惠券抵扣金额
     */
    private float couponPrice = 0f;

    /**
     * 实付款
     */
    private float totalFiat;

    private String coinCode;

    /**
     * 特殊（有构造、兼容）coinCode 的显示
     */
    private String displayCode;

    @Override
    public PiePurchase toModel() {
        return new PiePurchase(getId(), getPurchaseType(), getAmt(), getPrice());
    }

    public int getAmt() {
        return amt;
    }

    /**
     * coinCode（消费币种） 是可能为null的
     */
    public String getCoinCodeOrBtc() {
        // Uses the same Utils.isEmpty test as hasNoCoinCode, so a record that reports no coin code
        // is resolved as BTC here.
        return Utils.isEmpty(coinCode) ? Coin.BTC.getCode() : coinCode;
    }

    public String getDisplayCodeOrDefault() {
        if (!Utils.isEmpty(displayCode)) return displayCode;
        return CoinHelper.getSimpleCode(getCoinCodeOrBtc());
    }

    public int getId() {
        return id;
    }

    public BigInteger getPayAmount() {
        return payAmount != null ? payAmount : BigInteger.ZERO;
    }

    public long getPrice() {
        return price;
    }

    public PieProduct.Name getProductName() {
        return productName;
    }

    public PieProduct.Type getProductType() {
        return productType;
    }

    public PiePurchase.PurchaseStatus getPurchaseStatus() {
        return purchaseStatus;
    }

    public PiePurchase.Type getPurchaseType() {
        return purchaseType;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public float getTotalFiat() {
        return totalFiat;
    }

    public String getTitle() {
        return MelrofenApplication_.getInstance().getString(productType.getActionRes()) + " " + MelrofenApplication_.getInstance().getString(productName.displayName());
    }

    public int getUnitDecimal() {
        // A negative value from the feed is ignored like a missing one, so -1 falls back to the
        // precision CoinHelper gives for the coin.
        if (null != unitDecimal && unitDecimal >= 0) {
            return unitDecimal;
        }
        return CoinHelper.getDecimals(getCoinCodeOrBtc());
    }

    public boolean hasNoCoinCode() {
        return Utils.isEmpty(coinCode);
    }

}
