package com.melrofen.model.rosetta;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A Rosetta API amount: value is an integer string in the currency's smallest unit, decimals
 * its scale.
 */
public class RosettaAmount implements Serializable {
    private String value;
    private Currency currency;
    private String gasPrice;

    public RosettaAmount(String value, String gasPrice, int decimals) {
        this.value = value;
        this.gasPrice = gasPrice;
        this.currency = new Currency(decimals);
    }

    public String getValue() {
        return value;
    }

    public BigInteger getValueAsBigInteger() {
        return value == null || value.isEmpty() ? BigInteger.ZERO : new BigInteger(value);
    }

    public static class Currency implements Serializable {
        private int decimals;

        public Currency(int decimals) {
            this.decimals = decimals;
        }
    }
}
