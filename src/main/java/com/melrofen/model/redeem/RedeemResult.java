package com.melrofen.model.redeem;

import java.io.Serializable;

/**
 * What a redeem code gave: the coin and its amount (display form).
 */
public class RedeemResult implements Serializable {
    private String coinCode;
    private String amount;

    public String getCoinCode() {
        return coinCode;
    }

    public String getAmount() {
        return amount;
    }
}
