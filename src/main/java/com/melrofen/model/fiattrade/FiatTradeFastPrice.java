package com.melrofen.model.fiattrade;

import com.melrofen.model.AdPrice;

import java.io.Serializable;

/** One payment method a fast-trade ticker accepts. */
public class FiatTradeFastPrice implements Serializable {
    private AdPrice.PaymentMethod paymentMethod;

    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
