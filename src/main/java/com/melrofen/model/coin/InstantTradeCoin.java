package com.melrofen.model.coin;

import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.CoinConfigure;
import com.melrofen.model.InstantCurrencyInfo;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class InstantTradeCoin implements Serializable {
    private String coin;
    private String symbol;
    private String coinCode;
    private String displayCode;
    private boolean eos;
    private boolean addressAccount;
    private String contract;
    private String bankName;
    private int decimals;
    private String icon;
    private boolean coinTransfer;
    private List<InstantCurrencyInfo> currencyInfos;
    private String tradeCode;
    private boolean bankTrade;
    private boolean eosSystemToken;
    private boolean eosStable;
    private boolean restricted;
    private int type;

    public InstantTradeCoin(CoinConfigure configure, boolean restricted, int type, List<InstantCurrencyInfo> currencyInfos) {
        this.coinCode = configure.getCoinCode();
        this.decimals = configure.getDecimals();
        this.contract = configure.getContract();
        this.restricted = restricted;
        this.type = type;
        this.currencyInfos = currencyInfos;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public int getType() {
        return type;
    }

    public String getCoin() {
        return coin;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public boolean isEos() {
        return eos;
    }

    public boolean isAddressAccount() {
        return addressAccount;
    }

    public String getContract() {
        return contract;
    }

    public String getBankName() {
        return bankName;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isCoinTransfer() {
        return coinTransfer;
    }

    public List<InstantCurrencyInfo> getCurrencyInfos() {
        return currencyInfos;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public boolean isBankTrade() {
        return bankTrade;
    }

    public boolean isEosSystemToken() {
        return eosSystemToken;
    }

    public boolean isEosStable() {
        return eosStable;
    }

    /** An amount in the coin's base units (integer text) as decimal text with the coin's decimals. */
    public String formatAmount(String baseUnits) {
        return UnitUtil.formatByDecimals(new BigInteger(baseUnits), decimals);
    }
}
