package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class ExOtcCurrenciesConfigure implements Serializable {
    private static ExOtcCurrenciesConfigure instance;

    public static synchronized ExOtcCurrenciesConfigure getInstance() {
        if (instance == null) {
            instance = new ExOtcCurrenciesConfigure();
        }
        return instance;
    }
}
