package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

public class Tx implements Serializable {
    private String txHash;
    private String hash;
    private String time;
    private boolean locked;
    private String ownerAddress;
    private String blockNumber;
    private String date;
    private long value;
    private String chainExtra;
    private String size;
    private String virtualSize;
    private boolean pending;
    private boolean confirmed;
    private String errorMessage;
    private boolean orderConfirmed;
    private String confirmations;
    private boolean zeroValue;
    private String fromAddress;
    private String amountBig;
    private String precision;
    private String memo;
    private String note;
    private String zecInfo;
    private String outputs;
    private String type;
    private boolean send;
    private String inputs;
    private String oasisFee;
    private boolean parentTx;
    private boolean membershipOrder;
    private BigInteger membershipFee;
    private String parentCoinCode;
    private TxEt txEt;
    private int confirmation;

    public Tx(String hash, long value) {
        this.hash = hash;
        this.value = value;
    }

    public Tx(String txHash, BigInteger value) {
        this.txHash = txHash;
        this.value = value;
    }

    public Tx(String txHash, long value, int confirmation) {
        this.txHash = txHash;
        this.value = value;
        this.confirmation = confirmation;
    }

    public Tx() {
    }

    public String getTxHash() {
        return txHash;
    }

    public String getHash() {
        return hash;
    }

    public String getTime() {
        return time;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getDate() {
        return date;
    }

    public long getValue() {
        return value;
    }

    public String getChainExtra() {
        return chainExtra;
    }

    public String getSize() {
        return size;
    }

    public String getVirtualSize() {
        return virtualSize;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isOrderConfirmed() {
        return orderConfirmed;
    }

    public boolean isSuccessFor(String arg0) {
        // UNRESOLVED
        return false;
    }

    public String getConfirmations() {
        return confirmations;
    }

    public boolean isZeroValue() {
        return zeroValue;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getAmountBig() {
        return amountBig;
    }

    public String getPrecision() {
        return precision;
    }

    public String getMemo() {
        return memo;
    }

    public boolean canEditMemo() {
        // UNRESOLVED
        return false;
    }

    public String getNote() {
        return note;
    }

    public String getZecInfo() {
        return zecInfo;
    }

    public String getOutputs() {
        return outputs;
    }

    public String getType() {
        return type;
    }

    public boolean isSend() {
        return send;
    }

    public String getInputs() {
        return inputs;
    }

    public String getOasisFee() {
        return oasisFee;
    }

    public boolean hasParentTx() {
        return parentTx;
    }

    public boolean isMembershipOrder() {
        return membershipOrder;
    }

    public BigInteger getMembershipFee() {
        return membershipFee;
    }

    public String getParentTx() {
        return parentTx;
    }

    public String getParentCoinCode() {
        return parentCoinCode;
    }

    public TxEt getTxEt() {
        return txEt;
    }

    public static class In implements Serializable {
    }

    public static class Out implements Serializable {
    }

    public static class Type implements Serializable {
    }
}
