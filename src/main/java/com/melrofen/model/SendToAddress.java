package com.melrofen.model;

import java.io.Serializable;

public class SendToAddress implements Serializable {
    private String address;
    private String amount;
    private String coinCode;
    private String code;
    private String contractAddress;
    private String value;

    public SendToAddress(String code) {
        this.code = code;
    }

    public SendToAddress() {
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The amount in base units (a payment URI's value). */
    public String getValue() {
        return value;
    }
}
