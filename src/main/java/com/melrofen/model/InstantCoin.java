package com.melrofen.model;

import java.io.Serializable;

public class InstantCoin implements Serializable {
    private String code;
    private int type;
    private boolean restricted;

    public InstantCoin(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
