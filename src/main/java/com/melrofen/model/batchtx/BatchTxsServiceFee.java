package com.melrofen.model.batchtx;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatchTxsServiceFee implements Serializable {
    private boolean valid;
    private String serviceFeeAddress;
    private double serviceFeeAddressRate;
    private boolean limitAvailable;
    private BigDecimal serviceFeeLimit;
    private boolean enabled;

    public boolean isValid() {
        return valid;
    }

    public String getServiceFeeAddress() {
        return serviceFeeAddress;
    }

    public double getServiceFeeAddressRate() {
        return serviceFeeAddressRate;
    }

    public boolean isLimitAvailable() {
        return limitAvailable;
    }

    public BigDecimal getServiceFeeLimit() {
        return serviceFeeLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Service fee worked out for the current batch, in wei (set by the batch screen). */
    private String amount;

    public BatchTxsServiceFee() {
    }

    public BatchTxsServiceFee(String serviceFeeAddress, double serviceFeeAddressRate, boolean limitAvailable, BigDecimal serviceFeeLimit) {
        this.serviceFeeAddress = serviceFeeAddress;
        this.serviceFeeAddressRate = serviceFeeAddressRate;
        this.limitAvailable = limitAvailable;
        this.serviceFeeLimit = serviceFeeLimit;
        this.valid = true;
    }

    // The batch screen's names for the fields above.
    public double getRate() {
        return serviceFeeAddressRate;
    }

    public boolean isRateBased() {
        return limitAvailable;
    }

    public BigDecimal getMultiplier() {
        return serviceFeeLimit;
    }

    public String getCollectionAddress() {
        return serviceFeeAddress;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public java.math.BigInteger getFeeAmount() {
        return amount == null || amount.length() == 0 ? null : new java.math.BigInteger(amount);
    }

    public java.math.BigInteger getFixedAmount() {
        return getFeeAmount();
    }
}
