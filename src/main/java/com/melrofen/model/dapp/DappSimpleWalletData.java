package com.melrofen.model.dapp;

import java.io.Serializable;
import java.math.BigDecimal;

public class DappSimpleWalletData implements Serializable {
    private boolean login;
    private boolean eosTransfer;
    private String sender;
    private long expireTime;
    private String memo;
    private String contract;
    private int precision;
    private double amount;
    private String recipient;
    private String symbol;
    private String callbackUrl;
    private boolean transfer;
    private String from;
    private long expired;
    private String to;

    public boolean isLogin() {
        return login;
    }

    public boolean isEosTransfer() {
        return eosTransfer;
    }

    public String getSender() {
        return sender;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getContract() {
        return contract;
    }

    public int getPrecision() {
        return precision;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * The amount in integer units of its precision: the decimal point is moved exactly and digits
     * beyond the precision are truncated, so 1.5 at precision 4 is 15000.
     */
    public long getAmountInUnits() {
        return BigDecimal.valueOf(amount).movePointRight(precision).longValue();
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public String getFrom() {
        return from;
    }

    public long getExpired() {
        return expired;
    }

    public String getTo() {
        return to;
    }
}
