package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class ExOtcCurrencyCode implements Serializable {
    // The codes of the fiat currencies the OTC exchange trades in, e.g. "CNY".
    private List<String> currencyCode;

    public List<String> getCurrencyCode() {
        return currencyCode;
    }
}
