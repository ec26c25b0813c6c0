package com.melrofen.model.coin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * A coin or token of the wallet's coin list, as the server describes it. coinCode is the wallet's
 * coin code (getCode returns the same); the balance travels as a decimal string of smallest units.
 */
public class CoinDetail implements Serializable {
    public String coinCode;
    private String name;
    private String symbol;
    private String displayName;
    private String coinSymbol;
    private int decimal;
    private String balance;
    private String contractAddress;
    private String tokenId;
    private String assetId;
    private Integer id;
    private String address;
    private String rawAddress;
    private String account;
    private String denom;
    private String feeDenom;
    private String chainId;
    private String rpcUrl;
    private String coinKey;
    private boolean externalPage;
    private boolean rpcCoin;
    private boolean token;
    private boolean riskToken;
    private boolean ready;
    private String ownerId;
    private String displayCode;
    private String iconUrl;
    private String customRpcId;
    /** The balance's worth in CNY. */
    private BigDecimal cnyValue;
    /** The unit price as the server sends it, in CNY. */
    private String priceText;
    private BigDecimal changePercent;
    private String detail;
    /** The memo a send of this coin starts with, when the server gives one (e.g. an exchange deposit). */
    private String memo;

    public CoinDetail() {
    }

    public CoinDetail(String code, int decimal) {
        this.coinCode = code;
        this.decimal = decimal;
    }

    public CoinDetail(String code, String symbol) {
        this.coinCode = code;
        this.symbol = symbol;
    }

    public CoinDetail(String code, String symbol, int decimal, String balance) {
        this.coinCode = code;
        this.symbol = symbol;
        this.decimal = decimal;
        this.balance = balance;
    }

    /**
     * The Algorand assets of an account as token rows of the chain coin coinCode.
     */
    public static List<CoinDetail> fromOpTokens(ArrayList<OpCoinToken> tokens, String coinCode) {
        List<CoinDetail> details = new ArrayList<>();
        for (OpCoinToken token : tokens) {
            CoinDetail detail = new CoinDetail(coinCode, token.getSymbol(), token.getDecimals(), token.getAmount());
            detail.assetId = token.getAssetId();
            detail.name = token.getName();
            detail.token = true;
            details.add(detail);
        }
        return details;
    }

    public String getCode() {
        return coinCode;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    /** The name shown for the coin: the server's display name, else its symbol, else its code. */
    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }
        return symbol != null ? symbol : coinCode;
    }

    public String getCoinSymbol() {
        return coinSymbol;
    }

    public int getDecimal() {
        return decimal;
    }

    public int getPrecision() {
        return decimal;
    }

    /**
     * The balance in smallest units; zero while none is known.
     */
    public BigInteger getBalance() {
        if (balance == null || balance.isEmpty()) {
            return BigInteger.ZERO;
        }
        return new BigInteger(balance);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getAssetId() {
        return assetId;
    }

    public Integer getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getRawAddress() {
        return rawAddress;
    }

    public String getAccount() {
        return account;
    }

    public String getDenom() {
        return denom;
    }

    public String getFeeDenom() {
        return feeDenom;
    }

    public String getChainId() {
        return chainId;
    }

    public String getRpcUrl() {
        return rpcUrl;
    }

    public String getCoinKey() {
        return coinKey;
    }

    public boolean hasExternalPage() {
        return externalPage;
    }

    public boolean isRpcCoin() {
        return rpcCoin;
    }

    public boolean isToken() {
        return token;
    }

    public boolean isRiskToken() {
        return riskToken;
    }

    public boolean isReady() {
        return ready;
    }

    /** The code shown in lists; the coin code where the server names none. */
    public String getDisplayCode() {
        return displayCode == null || displayCode.isEmpty() ? String.valueOf(coinCode) : displayCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Coins of a user-added RPC chain. */
    public boolean isCustomRpc() {
        return rpcCoin;
    }

    public String getCustomRpcId() {
        return customRpcId;
    }

    public int getDecimals() {
        return decimal;
    }

    public BigDecimal getCnyValue() {
        return cnyValue == null ? BigDecimal.ZERO : cnyValue;
    }

    /** A fiat value as lists show it: two decimals, half up; zero for none. */
    public BigDecimal roundValue(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value.setScale(2, RoundingMode.HALF_UP);
    }

    public String getPriceText() {
        return priceText;
    }

    public BigDecimal getCnyPrice() {
        return priceText == null || priceText.isEmpty() ? null : new BigDecimal(priceText);
    }

    /** The 24h price change in percent. */
    public BigDecimal getChangePercent() {
        return changePercent;
    }

    /** A note shown under the coin (e.g. its address), tappable. */
    public String getDetail() {
        return detail;
    }

    public String getMemo() {
        return memo;
    }
}
