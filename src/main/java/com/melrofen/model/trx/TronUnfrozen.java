package com.melrofen.model.trx;

import com.melrofen.R;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.io.Serializable;

/**
 * TRX staked for a resource, or unstaked and waiting to be withdrawn: the amount in sun, when it
 * becomes withdrawable (epoch ms, null when it already is) and the resource (null for the sum of
 * expired unstakes).
 */
public class TronUnfrozen implements Serializable {
    private final long amount;
    private final Long expireTime;
    private final Common$ResourceCode resourceCode;

    public TronUnfrozen(long amount, Long expireTime, Common$ResourceCode resourceCode) {
        this.amount = amount;
        this.expireTime = expireTime;
        this.resourceCode = resourceCode;
    }

    public long getAmount() {
        return amount;
    }

    /** When the unstaked amount can be withdrawn (ms), or null. */
    public Long getExpireTime() {
        return expireTime;
    }

    public Common$ResourceCode getResourceCode() {
        return resourceCode;
    }

    /**
     * The name of the resource: energy, or bandwidth for any other.
     */
    public int getResourceNameRes() {
        return resourceCode == Common$ResourceCode.ENERGY ? R.string.trx_res_energy : R.string.trx_res_bp;
    }
}
