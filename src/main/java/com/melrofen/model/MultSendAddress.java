package com.melrofen.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class MultSendAddress implements Serializable {
    private String address;
    private String coinCode;
    private String ownerName;
    private int decimalPlaces;
    private int index;
    private boolean feeTx;
    private String amountText;
    private String displayCode;
    /** The source address's balance in smallest units; null while unknown (collection sources). */
    private BigInteger balance;

    public MultSendAddress(String address, String amountText, String coinCode, String displayCode, int decimalPlaces, int index) {
        this.address = address;
        this.amountText = amountText;
        this.coinCode = coinCode;
        this.displayCode = displayCode;
        this.decimalPlaces = decimalPlaces;
        this.index = index;
    }

    public MultSendAddress() {
    }

    public String getAddress() {
        return address;
    }

    public BigInteger getAmount() {
        // amountText is in whole coins; the amount is in smallest units, any finer digits dropped.
        // A row given no amount yet (empty text) has none.
        if (amountText == null || amountText.trim().isEmpty()) {
            return null;
        }
        return new java.math.BigDecimal(amountText.trim()).movePointRight(decimalPlaces).toBigInteger();
    }

    /** The amount in whole coins, as typed; empty for a row given no amount yet. */
    public String getAmountText() {
        return amountText;
    }

    /** The amount in smallest units, zero for a row given no amount yet. */
    public BigInteger getRawAmount() {
        BigInteger amount = getAmount();
        return amount == null ? BigInteger.ZERO : amount;
    }

    /** Sets the amount in whole coins, as typed. */
    public void setAmount(String amountText) {
        this.amountText = amountText;
    }

    public BigInteger getBalance() {
        return balance;
    }

    public void setBalance(BigInteger balance) {
        this.balance = balance;
    }

    /**
     * What may be sent, in whole coins: the balance less reserveAmount (whole coins), never below
     * zero; null while the balance is unknown.
     */
    public BigDecimal getAvailableAmount(BigDecimal reserveAmount) {
        if (balance == null) {
            return null;
        }
        BigDecimal available = new BigDecimal(balance).movePointLeft(decimalPlaces).subtract(reserveAmount);
        return available.signum() > 0 ? available : BigDecimal.ZERO;
    }

    /** Sets the amount to all that may be sent, keeping reserveAmount (whole coins) back. */
    public void setMaxAmount(BigDecimal reserveAmount) {
        BigDecimal available = getAvailableAmount(reserveAmount);
        if (available != null) {
            this.amountText = available.stripTrailingZeros().toPlainString();
        }
    }

    /**
     * True for the chain's own coin. Token codes are "CHAIN-contract" (as ETH tokens are),
     * so a code without a dash is the chain's own.
     */
    public boolean isNativeCoin() {
        return coinCode != null && !coinCode.contains("-");
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public int getIndex() {
        return index;
    }

    public void setFeeTx(boolean feeTx) {
        this.feeTx = feeTx;
    }
}
