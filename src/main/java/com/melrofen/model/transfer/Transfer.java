package com.melrofen.model.transfer;

import java.io.Serializable;

public class Transfer implements Serializable {
    private String coinType;
    private boolean valid;

    public String getCoinType() {
        return coinType;
    }

    public boolean isValid() {
        return valid;
    }
}
