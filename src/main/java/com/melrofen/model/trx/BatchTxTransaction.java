package com.melrofen.model.trx;

import com.google.protobuf.ByteString;
import com.melrofen.model.MultSendAddress;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One built transfer of a TRX batch, kept from the build phase for the send phase: the built
 * transaction, the sender's bandwidth, the contract-call flag and data, the owner (from) and sender
 * addresses, and the amount.
 */
public class BatchTxTransaction implements Serializable {
    private final MultSendAddress address;
    private final Protocol$Transaction transaction;
    private final GrpcAPI$AccountNetMessage message;
    private final boolean signed;
    private final ByteString signature;
    private final String ownerAddress;
    private final String senderAddress;
    private final BigInteger fee;

    public BatchTxTransaction(MultSendAddress address, Protocol$Transaction transaction,
                              GrpcAPI$AccountNetMessage message, boolean signed, ByteString signature,
                              String ownerAddress, String senderAddress, BigInteger fee) {
        this.address = address;
        this.transaction = transaction;
        this.message = message;
        this.signed = signed;
        this.signature = signature;
        this.ownerAddress = ownerAddress;
        this.senderAddress = senderAddress;
        this.fee = fee;
    }

    public MultSendAddress getAddress() {
        return address;
    }

    public Protocol$Transaction getTransaction() {
        return transaction;
    }

    public GrpcAPI$AccountNetMessage getMessage() {
        return message;
    }

    public boolean isSigned() {
        return signed;
    }

    public ByteString getSignature() {
        return signature;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public BigInteger getFee() {
        return fee;
    }
}
