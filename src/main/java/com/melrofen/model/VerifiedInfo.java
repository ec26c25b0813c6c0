package com.melrofen.model;

import java.io.Serializable;

public class VerifiedInfo implements Serializable {
    private int otc_trade_real_name;
    private String names;
    private Type value;

    public VerifiedInfo(int otc_trade_real_name, String names, Type value) {
        this.otc_trade_real_name = otc_trade_real_name;
        this.names = names;
        this.value = value;
    }

    public VerifiedInfo() {
    }

    public enum Type {
        RealName,
        Phone,
        Kyc;
    }
}
