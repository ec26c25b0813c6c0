package com.melrofen.model.trx;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A constructed (unsigned) delegation or transfer transaction of a batch, with what it moves.
 */
public class DelegateResourceTransaction implements Serializable {
    private final String ownerAddress;
    private final String receiverAddress;
    private final BigInteger amount;
    private final Common$ResourceCode resourceCode;
    private final transient Protocol$Transaction transaction;
    private boolean transfer;

    public DelegateResourceTransaction(String ownerAddress, String receiverAddress, BigInteger amount,
                                       Common$ResourceCode resourceCode, Protocol$Transaction transaction) {
        this.ownerAddress = ownerAddress;
        this.receiverAddress = receiverAddress;
        this.amount = amount;
        this.resourceCode = resourceCode;
        this.transaction = transaction;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public Protocol$Transaction getTransaction() {
        return transaction;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }
}
