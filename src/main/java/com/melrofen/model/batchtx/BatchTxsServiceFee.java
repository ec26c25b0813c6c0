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
}
