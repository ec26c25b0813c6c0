package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TrxTxExpirationDurationConfigure implements Serializable {
    private static TrxTxExpirationDurationConfigure instance;

    public static synchronized TrxTxExpirationDurationConfigure getInstance() {
        if (instance == null) {
            instance = new TrxTxExpirationDurationConfigure();
        }
        return instance;
    }
}
