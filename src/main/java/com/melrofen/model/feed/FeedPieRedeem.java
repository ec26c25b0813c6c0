/*
 * Carries one redeem code from the feed, with the id read from the pie_purchase_id key, and turns
 * it into a PieStoreBitHDRedeem holding that id and code. The product fields are filled too, but
 * only id and redeemCode reach the model.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.PieProduct;
import com.melrofen.model.PieStoreBitHDRedeem;

/**
 * PieRedeems feed info.
 */
public class FeedPieRedeem extends FeedInfo<PieStoreBitHDRedeem> {
    @SerializedName("pie_purchase_id")
    private long id;
    private String redeemCode;
    private PieProduct.Type productType;
    private PieProduct.Name productName;
    private int pieProductId;
    private int amt;

    @Override
    public PieStoreBitHDRedeem toModel() {
        return new PieStoreBitHDRedeem(getId(), getRedeemCode());
    }

    public long getId() {
        return id;
    }

    public String getRedeemCode() {
        return redeemCode;
    }
}
