package com.melrofen.model.batchtx;

import java.io.Serializable;

public class BatchTxsServiceFee implements Serializable {
    private boolean valid;
    private String serviceFeeAddress;
    private String serviceFeeAddressRate;
    private boolean limitAvailable;
    private String serviceFeeLimit;
    private boolean enabled;

    public boolean isValid() {
        return valid;
    }

    public String getServiceFeeAddress() {
        return serviceFeeAddress;
    }

    public String getServiceFeeAddressRate() {
        return serviceFeeAddressRate;
    }

    public boolean isLimitAvailable() {
        return limitAvailable;
    }

    public String getServiceFeeLimit() {
        return serviceFeeLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
