package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class InstantCashCoinsConfigure implements Serializable {
    private static InstantCashCoinsConfigure instance;

    public static synchronized InstantCashCoinsConfigure getInstance() {
        if (instance == null) {
            instance = new InstantCashCoinsConfigure();
        }
        return instance;
    }
}
