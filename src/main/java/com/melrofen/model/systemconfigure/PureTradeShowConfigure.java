package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class PureTradeShowConfigure implements Serializable {
    private static PureTradeShowConfigure instance;

    public static synchronized PureTradeShowConfigure getInstance() {
        if (instance == null) {
            instance = new PureTradeShowConfigure();
        }
        return instance;
    }
}
