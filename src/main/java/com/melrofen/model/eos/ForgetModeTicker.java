package com.melrofen.model.eos;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class ForgetModeTicker implements Serializable {
    private BigInteger amount;
    private String quantity;
    private String unit;
    private BigDecimal price;

    public BigInteger getAmount() {
        return amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
