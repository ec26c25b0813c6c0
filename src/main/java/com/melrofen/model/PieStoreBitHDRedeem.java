package com.melrofen.model;

import java.io.Serializable;

public class PieStoreBitHDRedeem implements Serializable {
    private long id;
    private String redeemCode;

    public PieStoreBitHDRedeem(long id, String redeemCode) {
        this.id = id;
        this.redeemCode = redeemCode;
    }

    public PieStoreBitHDRedeem() {
    }
}
