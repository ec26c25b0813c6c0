package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeCreateResult implements Serializable {
    private String coinCode;

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }
}
