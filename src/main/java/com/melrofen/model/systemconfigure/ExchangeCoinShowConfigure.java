package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class ExchangeCoinShowConfigure implements Serializable {
    private static ExchangeCoinShowConfigure instance;

    /**
     * Whether the coin exchange entry is shown; off until the setting says otherwise.
     */
    private boolean show;

    public static synchronized ExchangeCoinShowConfigure getInstance() {
        if (instance == null) {
            instance = new ExchangeCoinShowConfigure();
        }
        return instance;
    }

    public boolean isShow() {
        return show;
    }
}
