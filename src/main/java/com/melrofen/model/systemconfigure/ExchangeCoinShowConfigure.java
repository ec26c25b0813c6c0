package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class ExchangeCoinShowConfigure implements Serializable {
    private static ExchangeCoinShowConfigure instance;

    public static synchronized ExchangeCoinShowConfigure getInstance() {
        if (instance == null) {
            instance = new ExchangeCoinShowConfigure();
        }
        return instance;
    }
}
