package com.melrofen.model;

import com.melrofen.model.coin.CoinDetail;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;

public class CoinAssetsBalance implements Serializable {
    private String coinCode;
    private String balance;
    private String minAmount;
    private double decimal;
    private String iconUrl;
    private BigInteger available;
    private int precision;
    private boolean depositEnabled;
    private String account;
    private String memo;
    private String coinType;
    private BigInteger bankBalance;
    private String walletBalance;
    private BigInteger minDeposit;
    private String minWithdraw;
    private ArrayList<CoinDetail> coinDetails;
    private boolean convertible;
    private BigInteger fullWithdrawAmount;
    private int decimals;
    private String spendableAmount;
    private BigInteger depositAmount;
    private BigInteger withdrawAmount;
    private BigInteger frozenAmount;
    private String availableAmount;
    private String channelAmount;
    private BigInteger lockedAmount;
    private String feeAmount;
    private String stakedAmount;
    private BigInteger changeAmount;
    private String totalAmount;
    private boolean withdrawWithAddress;
    private String transformCoinCode;
    private String balanceAmount;
    private BigInteger minWithdrawAmount;
    private boolean pending;
    private boolean hint;
    private boolean change;
    private boolean bitDropEnabled;

    public String getCoinCode() {
        return coinCode;
    }

    public String getBalance() {
        return balance;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public double getDecimal() {
        return decimal;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public BigInteger getAvailable() {
        return available;
    }

    public int getPrecision() {
        return precision;
    }

    public boolean isDepositEnabled() {
        return depositEnabled;
    }

    public String getAccount() {
        return account;
    }

    public String getMemo() {
        return memo;
    }

    public String getCoinType() {
        return coinType;
    }

    public BigInteger getBankBalance() {
        return bankBalance;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public BigInteger getMinDeposit() {
        return minDeposit;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public ArrayList<CoinDetail> getCoinDetails() {
        return coinDetails;
    }

    public boolean isConvertible() {
        return convertible;
    }

    public BigInteger getFullWithdrawAmount() {
        return fullWithdrawAmount;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getSpendableAmount() {
        return spendableAmount;
    }

    public BigInteger getDepositAmount() {
        return depositAmount;
    }

    public BigInteger getWithdrawAmount() {
        return withdrawAmount;
    }

    public BigInteger getFrozenAmount() {
        return frozenAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getChannelAmount() {
        return channelAmount;
    }

    public BigInteger getLockedAmount() {
        return lockedAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getStakedAmount() {
        return stakedAmount;
    }

    public BigInteger getChangeAmount() {
        return changeAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isWithdrawWithAddress() {
        return withdrawWithAddress;
    }

    public String getTransformCoinCode() {
        return transformCoinCode;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public BigInteger getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public boolean hasPending() {
        return pending;
    }

    public boolean hasHint() {
        return hint;
    }

    public boolean hasChange() {
        return change;
    }

    /** Whether the exchange pays fees with BitDrop for this coin (the order confirm checkbox starts from it). */
    public boolean isBitDropEnabled() {
        return bitDropEnabled;
    }
}
