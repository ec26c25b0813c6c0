package com.melrofen.model.defi;

import java.io.Serializable;

public class DeFiChain implements Serializable {
    private boolean custom;
    private String code;

    public boolean isCustom() {
        return custom;
    }

    public String getCode() {
        return code;
    }
}
