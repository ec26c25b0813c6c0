package com.melrofen.model.batchtx;

import java.io.Serializable;

public class BatchTxsCoin implements Serializable {
    private String coinCode;
    private boolean token;
    private String identifier;
    private String displayName;
    private String id;
    private String tokenId;
    private long chainId;
    private String effectiveCoinCode;
    private String senderAddress;
    private int precision;
    private Object value;
    private String coinSymbol;
    private String tokenAddress;
    private String rpcUrl;

    public BatchTxsCoin(String effectiveCoinCode, String senderAddress, int precision, Object value) {
        this.effectiveCoinCode = effectiveCoinCode;
        this.senderAddress = senderAddress;
        this.precision = precision;
        this.value = value;
    }

    /** A coin shown under its symbol. */
    public BatchTxsCoin(String coinCode, String coinSymbol, int precision, String tokenAddress) {
        this.coinCode = coinCode;
        this.coinSymbol = coinSymbol;
        this.displayName = coinSymbol;
        this.precision = precision;
        this.tokenAddress = tokenAddress;
    }

    /**
     * A coin of an EVM network: its code and symbol, the network's chain id and RPC URL, the
     * batch-send contract, the token id (null for the main coin), decimals and display name.
     */
    public BatchTxsCoin(String coinCode, String coinSymbol, long chainId, String rpcUrl, String tokenAddress, String tokenId, int precision, String displayName) {
        this.coinCode = coinCode;
        this.coinSymbol = coinSymbol;
        this.chainId = chainId;
        this.rpcUrl = rpcUrl;
        this.tokenAddress = tokenAddress;
        this.tokenId = tokenId;
        this.precision = precision;
        this.displayName = displayName;
    }

    public BatchTxsCoin() {
    }

    public void setRpcUrl(String rpcUrl) {
        this.rpcUrl = rpcUrl;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public boolean isToken() {
        return token;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setChainId(long chainId) {
        this.chainId = chainId;
    }

    public String getCoinSymbol() {
        return coinSymbol;
    }

    public int getPrecision() {
        return precision;
    }

    public long getChainId() {
        return chainId;
    }

    public String getRpcUrl() {
        return rpcUrl;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    /** Same coin code, token contract and network. */
    public boolean isSameCoin(BatchTxsCoin other) {
        return other != null && java.util.Objects.equals(coinCode, other.coinCode)
                && java.util.Objects.equals(tokenAddress, other.tokenAddress) && chainId == other.chainId;
    }
}
