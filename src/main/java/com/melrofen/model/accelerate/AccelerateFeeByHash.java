package com.melrofen.model.accelerate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AccelerateFeeByHash implements Serializable {
    private long originalFee;
    private long discountedFee;
    private long hashId;
    private List<AccelerateInfo.PayCoin> payCoins;
    private BigDecimal discountRate;
    private boolean discounted;
    private int vbytes;

    public long getOriginalFee() {
        return originalFee;
    }

    public long getDiscountedFee() {
        return discountedFee;
    }

    public long getHashId() {
        return hashId;
    }

    public List<AccelerateInfo.PayCoin> getPayCoins() {
        return payCoins;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public int getVbytes() {
        return vbytes;
    }

    public static class PayCoin implements Serializable {
    }
}
