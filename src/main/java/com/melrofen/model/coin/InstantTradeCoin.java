package com.melrofen.model.coin;

import com.melrofen.bitcoin.alt.Coin;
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

    /** Wallet-paid coins are ordered at a freshly fetched price; bank-traded ones are not. */
    public boolean needsPriceRefresh() {
        return !bankTrade;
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

    public String getCode() {
        return coinCode;
    }

    public int getPrecision() {
        return decimals;
    }

    public String getContractAddress() {
        return contract;
    }

    public List<InstantCurrencyInfo> getCurrencies() {
        return currencyInfos;
    }

    /** A fiat balance in base units as decimal text with its precision. */
    public static String formatFiatBalance(BigInteger amount, int precision) {
        return amount == null ? "--" : UnitUtil.format(amount, precision);
    }

    public String formatBalance(String baseUnits) {
        return formatAmount(baseUnits);
    }

    /** The asset id of a TRC10 token (the part of its code after the TRC10 prefix), else null. */
    public String getTokenId() {
        return coinCode != null && coinCode.startsWith(Coin.prefixTrxTrc10Code)
                ? coinCode.substring(Coin.prefixTrxTrc10Code.length()) : null;
    }

    public boolean isTronChain() {
        return coinCode != null && Coin.fromValue(coinCode).isTrxChain();
    }

    /** Coins received on an Ethereum address (ETH, its tokens and the EVM chains). */
    public boolean needsEthAddress() {
        return coinCode != null && Coin.fromValue(coinCode).isEthereumOrForkChain();
    }

    /** Coins received on an EOS account name. */
    public boolean needsEosAccount() {
        return eos;
    }

    public boolean isEosNative() {
        return eosSystemToken;
    }

    /** Trades of this coin are paid from the user's bank (fiat) balance. */
    public boolean isBankPay() {
        return bankTrade;
    }

    /** Sells of this coin may be paid out to the bank balance, chosen on the sell tab. */
    public boolean supportsBankSell() {
        return bankTrade;
    }
}
