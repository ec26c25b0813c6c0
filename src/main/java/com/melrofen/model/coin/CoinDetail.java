package com.melrofen.model.coin;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;

public class CoinDetail implements Serializable {
    public String coinCode;
    private String decimal;
    private String code;
    private BigInteger balance;
    private String chainId;
    private String rpcUrl;
    private boolean externalPage;
    private String name;
    private boolean rpcCoin;
    private String coinKey;
    private String assetId;
    private boolean token;
    private String tokenId;
    private String displayName;
    private String address;
    private String denom;
    private String precision;
    private String account;
    private String contractAddress;
    private String symbol;
    private String id;
    private boolean riskToken;
    private boolean ready;
    private String coinSymbol;
    private String rawAddress;
    private String feeDenom;
    private int bit;

    public CoinDetail(String coinCode, int bit) {
        this.coinCode = coinCode;
        this.bit = bit;
    }

    public CoinDetail(String code, String coinCode) {
        this.code = code;
        this.coinCode = coinCode;
    }

    public CoinDetail() {
    }

    public String getDecimal() {
        return decimal;
    }

    public String getCode() {
        return code;
    }

    public BigInteger getBalance() {
        return balance;
    }

    public String getChainId() {
        return chainId;
    }

    public String getRpcUrl() {
        return rpcUrl;
    }

    public boolean hasExternalPage() {
        return externalPage;
    }

    public String getName() {
        return name;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isRpcCoin() {
        return rpcCoin;
    }

    public String getCoinKey() {
        return coinKey;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAssetId() {
        return assetId;
    }

    public boolean isToken() {
        return token;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }

    public String getDenom() {
        return denom;
    }

    public String getPrecision() {
        return precision;
    }

    public String getAccount() {
        return account;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getSymbol() {
        return symbol;
    }

    public static String fromOpTokens(ArrayList<OpCoinToken> arg0, String arg1) {
        // UNRESOLVED
        return null;
    }

    public String getId() {
        return id;
    }

    public boolean isRiskToken() {
        return riskToken;
    }

    public boolean isReady() {
        return ready;
    }

    public String getCoinSymbol() {
        return coinSymbol;
    }

    public String getRawAddress() {
        return rawAddress;
    }

    public String getFeeDenom() {
        return feeDenom;
    }
}
