package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class TxEt implements Serializable {
    private String txId;
    private String memo;
    private String fromAddress;
    private String toAddress;
    private String inputHex;
    private String txHash;
    private String error;
    private boolean fromMine;
    private String gasUsed;
    private String gasLimit;
    private String gasPrice;
    /** When the transaction was made; the server sends it as "yyyy-MM-dd HH:mm:ss" text (UTC). */
    private Date time;
    private BigInteger amount;
    private int decimal;
    private int confirmations;
    private boolean toMine;
    private String note;
    private boolean parentTx;
    private boolean membershipOrderTx;
    private BigInteger originalAmount;
    private boolean tokenTx;
    private String accelerateParam;
    /** Whether the server offers a speed-up for this (still pending) transaction. */
    private boolean canAccelerate;
    /** Passed on to the accelerator with accelerateParam. */
    private boolean accelerateExtra;
    /** Set once a speed-up or a cancel was sent for this transaction (the replacing tx's hash). */
    private String speedUpInfo;
    private String cancelInfo;
    private String inputString;
    private String hash;
    /** Transfers made by the contract call (internal transactions); empty or null for a plain transfer. */
    private ArrayList<InternalTxs> internalTxs;

    public TxEt(String txHash) {
        this.txHash = txHash;
    }

    public TxEt() {
    }

    public String getTxId() {
        return txId;
    }

    public String getMemo() {
        return memo;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getInputHex() {
        return inputHex;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getError() {
        return error;
    }

    public boolean isFromMine() {
        return fromMine;
    }

    public String getGasUsed() {
        return gasUsed;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public Date getTime() {
        return time;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public int getDecimal() {
        return decimal;
    }

    public int getConfirmations() {
        return confirmations;
    }

    public boolean isToMine() {
        return toMine;
    }

    public String getNote() {
        return note;
    }

    public boolean isParentTx() {
        return parentTx;
    }

    public boolean isMembershipOrderTx() {
        return membershipOrderTx;
    }

    public BigInteger getOriginalAmount() {
        return originalAmount;
    }

    public boolean isTokenTx() {
        return tokenTx;
    }

    public boolean canAccelerate() {
        return canAccelerate;
    }

    public boolean getAccelerateExtra() {
        return accelerateExtra;
    }

    public String getSpeedUpInfo() {
        return speedUpInfo;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public String getAccelerateParam() {
        return accelerateParam;
    }

    public String getInputString() {
        return inputString;
    }

    public String getHash() {
        return hash;
    }

    public ArrayList<InternalTxs> getInternalTxs() {
        return internalTxs;
    }
}
