package com.melrofen.model.swap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class Coin implements Serializable {
    private String address;
    @SerializedName("native")
    private boolean nativeValue;
    private BigDecimal balance = BigDecimal.ZERO;
    private boolean custom;
    private long chainId;
    private String name;
    private boolean infoAvailable;
    private boolean inBanList;
    private int decimals;
    private String symbol;
    private String iconUrl;
    private String chain;
    private String contractAddress;
    private boolean enabled;
    private String keyword;
    private BigInteger supply;
    /** Whether this is the wrapped form of its chain's own coin (e.g. WETH), swapped 1:1 with it. */
    private boolean wrapped;

    public Coin(String symbol, String name) {
        this.symbol = symbol;
        this.name = name;
    }

    public Coin(long chainId, String name, String symbol, String keyword, int decimals, BigInteger supply) {
        this.chainId = chainId;
        this.name = name;
        this.symbol = symbol;
        this.keyword = keyword;
        this.decimals = decimals;
        this.supply = supply;
    }

    public Coin() {
    }

    public String getAddress() {
        return address;
    }

    public boolean isNative() {
        return nativeValue;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    /** The balance in the chain's smallest unit, kept in whole coins (decimals). */
    public void setRawBalance(BigInteger raw) {
        balance = new BigDecimal(raw, decimals);
    }

    public boolean isCustom() {
        return custom;
    }

    public long getChainId() {
        return chainId;
    }

    public String getName() {
        return name;
    }

    public boolean isInfoAvailable() {
        return infoAvailable;
    }

    public boolean isInBanList() {
        return inBanList;
    }

    public void setInBanList(boolean inBanList) {
        this.inBanList = inBanList;
    }

    public Coin snapshot() {
        Coin copy = new Coin(symbol, name);
        copy.address = address;
        copy.nativeValue = nativeValue;
        copy.balance = balance;
        copy.custom = custom;
        copy.chainId = chainId;
        copy.infoAvailable = infoAvailable;
        copy.inBanList = inBanList;
        copy.decimals = decimals;
        copy.iconUrl = iconUrl;
        copy.chain = chain;
        copy.contractAddress = contractAddress;
        copy.enabled = enabled;
        copy.keyword = keyword;
        copy.supply = supply;
        copy.wrapped = wrapped;
        return copy;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChain() {
        return chain;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public boolean isSameAs(Coin other) {
        // one token: same chain and same contract (native coins have none) and symbol
        if (other == null) {
            return false;
        }
        return chainId == other.chainId
                && java.util.Objects.equals(contractAddress, other.contractAddress)
                && java.util.Objects.equals(symbol, other.symbol);
    }

    public boolean isWrappedNative() {
        return wrapped;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
