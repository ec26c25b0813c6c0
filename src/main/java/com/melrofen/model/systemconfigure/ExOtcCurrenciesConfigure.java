package com.melrofen.model.systemconfigure;

import com.melrofen.model.Currency;

import java.io.Serializable;
import java.util.ArrayList;

public class ExOtcCurrenciesConfigure implements Serializable {
    private static ExOtcCurrenciesConfigure instance;

    /**
     * The currencies the OTC exchange trades in.
     */
    private ArrayList<Currency> currencies = new ArrayList<>();

    public static synchronized ExOtcCurrenciesConfigure getInstance() {
        if (instance == null) {
            instance = new ExOtcCurrenciesConfigure();
        }
        return instance;
    }

    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }
}
