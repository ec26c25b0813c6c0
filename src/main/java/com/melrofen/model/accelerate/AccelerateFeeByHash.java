package com.melrofen.model.accelerate;

import java.io.Serializable;

public class AccelerateFeeByHash implements Serializable {
    private long originalFee;
    private String discountedFee;
    private String hashId;
    private String payCoins;
    private String discountRate;
    private boolean discounted;
    private String vbytes;

    public long getOriginalFee() {
        return originalFee;
    }

    public String getDiscountedFee() {
        return discountedFee;
    }

    public String getHashId() {
        return hashId;
    }

    public String getPayCoins() {
        return payCoins;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public String getVbytes() {
        return vbytes;
    }
}
