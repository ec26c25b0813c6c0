package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class ExOtcCurrenciesConfigure implements Serializable {
    public static String getInstance() {
        // UNRESOLVED
        return null;
    }

    public static String getLocalCurrencies() {
        // UNRESOLVED
        return null;
    }
}
