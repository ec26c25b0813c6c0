package com.melrofen.model.fiattrade;

import java.io.Serializable;
import java.math.BigInteger;

public class FiatTradeFastTicker implements Serializable {
    private BigInteger amount;

    public BigInteger getAmount() {
        return amount;
    }
}
