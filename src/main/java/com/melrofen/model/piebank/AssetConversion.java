package com.melrofen.model.piebank;

import java.io.Serializable;
import java.math.BigInteger;

/** An offer to convert a small balance: the amounts in smallest units and the rate to USDT. */
public class AssetConversion implements Serializable {
    private BigInteger fromAmount;
    private BigInteger toAmount;
    private double rate;

    public BigInteger getFromAmount() {
        return fromAmount;
    }

    public BigInteger getToAmount() {
        return toAmount;
    }

    public double getRate() {
        return rate;
    }
}
