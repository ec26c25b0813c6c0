package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

public class Token implements Serializable {
    private String contract;
    private String address;

    public Token(String address) {
        this.address = address;
    }

    public Token() {
    }

    public String getContract() {
        return contract;
    }
}
