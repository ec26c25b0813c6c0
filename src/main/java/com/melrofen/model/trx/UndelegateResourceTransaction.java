package com.melrofen.model.trx;

import com.melrofen.trx.protos.Protocol$Transaction;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One built (unsigned) undelegate transaction of a batch, with the receiver and amount it takes back.
 */
public class UndelegateResourceTransaction implements Serializable {
    private final String receiverAddress;
    private final BigInteger amount;
    private final transient Protocol$Transaction transaction;

    public UndelegateResourceTransaction(String receiverAddress, BigInteger amount, Protocol$Transaction transaction) {
        this.receiverAddress = receiverAddress;
        this.amount = amount;
        this.transaction = transaction;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public Protocol$Transaction getTransaction() {
        return transaction;
    }
}
