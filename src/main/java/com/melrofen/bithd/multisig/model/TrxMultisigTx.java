package com.melrofen.bithd.multisig.model;

import java.io.Serializable;

/**
 * What the multisig API gives for turning a TRX account into a multisig one: the permission the
 * members' keys go under and how many of them must sign. Either is null until the server knows it.
 */
public class TrxMultisigTx implements Serializable {
    /**
     * The chain's fee for updating account permissions, 100 TRX in sun.
     */
    public static final long DEFAULT_FEE = 100_000_000L;

    private Integer permissionId;
    private Integer threshold;
    /**
     * TRX (in sun) sent along with the permission update, null when none.
     */
    private Long amount;
    /**
     * TRX (in sun) the account lacks for the update, besides the fee.
     */
    private long missAmount;

    public Long getAmount() {
        return amount;
    }

    public long getMissAmount() {
        return missAmount;
    }

    public Integer getPermissionId() {
        return permissionId;
    }

    public Integer getThreshold() {
        return threshold;
    }
}
