package com.melrofen.model.trx;

import java.io.Serializable;

public class TronChainParameterCache implements Serializable {
    private long energyFee;
    private long bandwidthFee;
    private long createAccountFee;
    private long multisigFee;
    private long frozenFee;
    private String stakeFee;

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
}
