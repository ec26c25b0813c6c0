package com.melrofen.trx.model;

import java.io.Serializable;

/**
 * One transaction of a TRX-family account as its history lists it (and the history cache stores
 * it): hash, the two addresses, the amount and fee in the coin's smallest unit, the contract type
 * and when it was made.
 */
public class TxDetail implements Serializable {
    private String txHash;
    private String fromAddress;
    private String toAddress;
    private long amount;
    private long fee;
    private String contractType;
    private long timestamp;
    private boolean confirmed;

    public String getTxHash() {
        return txHash;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public long getAmount() {
        return amount;
    }

    public long getFee() {
        return fee;
    }

    public String getContractType() {
        return contractType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
