package com.melrofen.model.systemconfigure;

import com.melrofen.model.Currency;

import java.io.Serializable;
import java.util.List;

public class ExOtcCurrenciesConfigure implements Serializable {
    private static ExOtcCurrenciesConfigure instance;

    public static synchronized ExOtcCurrenciesConfigure getInstance() {
        if (instance == null) {
            instance = new ExOtcCurrenciesConfigure();
        }
        return instance;
    }
}
