package com.melrofen.model;

import java.io.Serializable;

public class SendToAddress implements Serializable {
    private String address;
    private String amount;
    private String coinCode;
    private String code;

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
}
