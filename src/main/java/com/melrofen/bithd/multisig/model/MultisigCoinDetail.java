package com.melrofen.bithd.multisig.model;

import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One coin held by a multisig account: the coin at the account's address, with its balance and,
 * for tokens, the token id or contract address (filled in from the server when missing).
 */
public class MultisigCoinDetail implements Serializable {
    private String coinCode;
    private String address;
    private String coinName;
    private BigInteger balance = BigInteger.ZERO;
    private int precision;
    private String tokenId;
    private String contractAddress;

    public MultisigCoinDetail(String coinCode, String address) {
        this.coinCode = coinCode;
        this.address = address;
        this.coinName = Coin.getSimpleCode(coinCode);
        this.precision = Coin.fromValue(coinCode).getPrecision();
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCoinName() {
        return coinName;
    }

    public BigInteger getBalance() {
        return balance;
    }

    public int getPrecision() {
        return precision;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }
}
