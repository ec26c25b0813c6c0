package com.melrofen.model.eos;

import java.io.Serializable;
import java.math.BigInteger;

public class ForgetModeTicker implements Serializable {
    private BigInteger amount;
    private String quantity;
    private String unit;
    private String price;

    public BigInteger getAmount() {
        return amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }
}
