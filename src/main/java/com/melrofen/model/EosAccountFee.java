package com.melrofen.model;

import java.io.Serializable;

/**
 * The service fee for creating an EOS account through an instant trade, in fiat. When the
 * original fee is higher than the fee, the fee is a discount on it.
 */
public class EosAccountFee implements Serializable {
    private double fee;
    private double originalFee;

    public double getFee() {
        return fee;
    }

    public double getOriginalFee() {
        return originalFee;
    }
}
