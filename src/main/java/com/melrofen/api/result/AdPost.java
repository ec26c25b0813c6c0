package com.melrofen.api.result;

import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;

import java.io.Serializable;
import java.util.List;

/**
 * The body that creates or updates an OTC ad: the ad, its price setting, the accepted payment
 * methods and the coin. priceConfirmed is set when the user accepted a price the server asked to
 * confirm, and the same post is sent again.
 */
public class AdPost implements Serializable {
    private Ad ad;
    private AdPrice price;
    private List<Integer> paymentMethodIds;
    private String coinCode;
    private boolean priceConfirmed;

    public AdPost(Ad ad, AdPrice price, List<Integer> paymentMethodIds, String coinCode) {
        this.ad = ad;
        this.price = price;
        this.paymentMethodIds = paymentMethodIds;
        this.coinCode = coinCode;
    }

    public void setPriceConfirmed(boolean priceConfirmed) {
        this.priceConfirmed = priceConfirmed;
    }
}
