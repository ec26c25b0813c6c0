package com.melrofen.model.cosmos;

import java.io.Serializable;

/**
 * What the account has delegated to one validator, in the chain's smallest unit.
 */
public class DelegatorAmount implements Serializable {
    private String validatorAddress;
    private String validatorName;
    private String amount;

    public String getValidatorAddress() {
        return validatorAddress;
    }

    public String getValidatorName() {
        return validatorName;
    }

    public String getAmount() {
        return amount;
    }
}
