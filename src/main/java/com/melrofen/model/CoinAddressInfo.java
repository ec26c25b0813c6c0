package com.melrofen.model;

import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.CoinAddressChecker;

import java.io.Serializable;
import java.math.BigInteger;

public class CoinAddressInfo implements Serializable {
    private String address;
    private boolean mnemonic;
    private String coinValue;
    private int index;
    private String coinCode;
    private String memo;
    private Integer id;
    private boolean imported;
    private BigInteger balance;

    public String getAddress() {
        return address;
    }

    public boolean hasMnemonic() {
        return mnemonic;
    }

    public boolean hasCoinValue() {
        return coinValue != null;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public int getIndex() {
        return index;
    }

    public int getAddressIndex() {
        return index;
    }

    public boolean hasCoinCode() {
        return coinCode != null;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getId() {
        return id;
    }

    public boolean isImported() {
        return imported;
    }

    /** The address's balance in the coin's smallest unit; null when not given. */
    public BigInteger getBalance() {
        return balance;
    }

    public boolean isPrivateKeyImported() {
        return imported;
    }

    /**
     * The info a coin's address store answers with while nothing is stored: the coin's address at
     * the first address index, derived from the wallet's key (null when the wallet holds none).
     */
    public static CoinAddressInfo forCoin(String coinCode) {
        CoinAddressInfo info = new CoinAddressInfo();
        info.coinCode = coinCode;
        info.address = CoinAddressChecker.deriveAddressForCoin(Coin.fromValue(coinCode), 0);
        return info;
    }
}
