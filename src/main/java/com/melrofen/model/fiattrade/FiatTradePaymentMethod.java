package com.melrofen.model.fiattrade;

import com.melrofen.model.AdPrice;

import java.io.Serializable;
import java.math.BigInteger;

/** A payment method offered for a fast trade, with the rate of the ticker that offers it and whether that rate is the best. */
public class FiatTradePaymentMethod implements Serializable {
    private AdPrice.PaymentMethod paymentMethod;
    private BigInteger rate;
    private boolean best;

    public FiatTradePaymentMethod(AdPrice.PaymentMethod paymentMethod, BigInteger rate, boolean best) {
        this.paymentMethod = paymentMethod;
        this.rate = rate;
        this.best = best;
    }

    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public BigInteger getRate() {
        return rate;
    }

    public void setRate(BigInteger rate) {
        this.rate = rate;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }
}
