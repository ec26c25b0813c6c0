package com.melrofen.model.trx;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One entry of a batch delegation: the receiving address and the TRX amount (sun). A transfer
 * entry sends the amount instead of delegating it.
 */
public class DelegateResource implements Serializable {
    private String receiverAddress;
    private BigInteger amount;
    private boolean transfer;

    public DelegateResource() {
    }

    public DelegateResource(String receiverAddress, BigInteger amount) {
        this.receiverAddress = receiverAddress;
        this.amount = amount;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public boolean isTransfer() {
        return transfer;
    }
}
