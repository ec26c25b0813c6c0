package com.melrofen.model;

import java.io.Serializable;

public class VerifiedInfo implements Serializable {
    private int titleRes;
    private String value;
    private Type type;

    public VerifiedInfo(int titleRes, String value, Type type) {
        this.titleRes = titleRes;
        this.value = value;
        this.type = type;
    }

    public VerifiedInfo() {
    }

    public int getTitle() {
        return titleRes;
    }

    public String getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        RealName,
        Phone,
        Kyc,
        Bank,
        Alipay;
    }
}
