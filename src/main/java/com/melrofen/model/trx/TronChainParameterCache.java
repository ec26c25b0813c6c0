package com.melrofen.model.trx;

import java.io.Serializable;

public class TronChainParameterCache implements Serializable {
    private long energyFee;
    private long bandwidthFee;
    private long createAccountFee;
    private long multisigFee;
    private long frozenFee;
    private String stakeFee;
    private long energyUsed;
    private long bandwidthUsed;
    private long extraFee;
    private long createNewAccountFee;
    private long updatePermissionFee;

    public TronChainParameterCache(long energyFee, long transactionFee, long createAccountFee,
                                   long createNewAccountFee, long multiSignFee, long updatePermissionFee) {
        this.energyFee = energyFee;
        this.bandwidthFee = transactionFee;
        this.createAccountFee = createAccountFee;
        this.createNewAccountFee = createNewAccountFee;
        this.multisigFee = multiSignFee;
        this.updatePermissionFee = updatePermissionFee;
    }

    public long getCreateNewAccountFee() {
        return createNewAccountFee;
    }

    public long getUpdatePermissionFee() {
        return updatePermissionFee;
    }

    /** Balance an account needs to update its permissions (set up multisig). */
    public long getMinBalance() {
        return updatePermissionFee;
    }

    public long getEnergyFee() {
        return energyFee;
    }

    public long getBandwidthFee() {
        return bandwidthFee;
    }

    public long getCreateAccountFee() {
        return createAccountFee;
    }

    public long getMultisigFee() {
        return multisigFee;
    }

    public long getFrozenFee() {
        return frozenFee;
    }

    public String getStakeFee() {
        return stakeFee;
    }

    public long getEnergyUsed() {
        return energyUsed;
    }

    public long getBandwidthUsed() {
        return bandwidthUsed;
    }

    public long getExtraFee() {
        return extraFee;
    }
}
