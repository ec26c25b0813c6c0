package com.melrofen.model;

import java.io.Serializable;

public class AddressPrivateKey implements Serializable {
    private String privateKey;
    private String address;
    private String index;
    private String balance;
    private String coinCode;
    private String pubKey;
    private int coinPathNumber;
    private int keyIndex;
    private String mnemonicWords;

    public AddressPrivateKey(String coinCode, String address, String pubKey, int coinPathNumber, int keyIndex, String mnemonicWords) {
        this.coinCode = coinCode;
        this.address = address;
        this.pubKey = pubKey;
        this.coinPathNumber = coinPathNumber;
        this.keyIndex = keyIndex;
        this.mnemonicWords = mnemonicWords;
    }

    public AddressPrivateKey() {
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public int getCoinPathNumber() {
        return coinPathNumber;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public String getMnemonicWords() {
        return mnemonicWords;
    }

    public String getAddress() {
        return address;
    }

    public String getIndex() {
        return index;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
