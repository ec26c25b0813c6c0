package com.melrofen.model.cosmos;

import java.io.Serializable;

/**
 * A Cosmos-SDK chain transaction as the detail screen shows it: block height and time, sender and
 * receiver, amount and fee (as text, in the display unit), gas, memo, and the chain's error when
 * it failed.
 */
public class CosmosTxDetail implements Serializable {
    private String txHash;
    private long height;
    private String time;
    private String fromAddress;
    private String toAddress;
    private String amount;
    private String fee;
    private long gasWanted;
    private long gasUsed;
    private String memo;
    private String note;
    /** The chain's log when the transaction failed; empty when it succeeded. */
    private String errorInfo;

    public String getTxHash() {
        return txHash;
    }

    public long getHeight() {
        return height;
    }

    public String getTime() {
        return time;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public long getGasWanted() {
        return gasWanted;
    }

    public long getGasUsed() {
        return gasUsed;
    }

    public String getMemo() {
        return memo;
    }

    public String getNote() {
        return note;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
