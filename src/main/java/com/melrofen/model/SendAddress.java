package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One recipient row of a send screen: the address and amount the user entered, how the address
 * got there (Type) and whether it checked out (State). The amount is in the coin's smallest unit.
 */
public class SendAddress implements Serializable {

    /**
     * NoEdit: not entered yet; Correct: checked; Error: failed the check.
     */
    public enum State {
        NoEdit,
        Correct,
        Error
    }

    public enum Type {
        Normal,
        Paste,
        AddressBook
    }

    private State state;
    private Type type = Type.Normal;
    private String coinCode;
    private String address;
    private BigInteger amount = BigInteger.ZERO;
    private String amountText;
    private String amountInput;
    private String currencyAmount;
    private String fiatAmount;
    private Currency fiatCurrency;
    private String memo;
    private boolean locked;

    public SendAddress(State state) {
        this.state = state;
    }

    public SendAddress(State state, String coinCode) {
        this.state = state;
        this.coinCode = coinCode;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public long getAmountValue() {
        return amount.longValue();
    }

    public long getValue() {
        return amount.longValue();
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount == null ? BigInteger.ZERO : amount;
    }

    public void setAmount(long amount) {
        this.amount = BigInteger.valueOf(amount);
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getAmountInput() {
        return amountInput;
    }

    public void setAmountInput(String amountInput) {
        this.amountInput = amountInput;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(String currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public String getFiatAmount() {
        return fiatAmount;
    }

    public void setFiatAmount(String fiatAmount) {
        this.fiatAmount = fiatAmount;
    }

    public Currency getFiatCurrency() {
        return fiatCurrency;
    }

    public void setFiatCurrency(Currency fiatCurrency) {
        this.fiatCurrency = fiatCurrency;
    }

    /** Fiat per whole coin when the amount was typed. */
    private double exchangeRate;

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The recipient as a send request names it: "address,amount" (the amount in the coin's smallest unit). */
    @Override
    public String toString() {
        return address + "," + amount;
    }
}
