package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TrxMultisigExpirationDurationConfigure implements Serializable {
    private static TrxMultisigExpirationDurationConfigure instance;

    public static synchronized TrxMultisigExpirationDurationConfigure getInstance() {
        if (instance == null) {
            instance = new TrxMultisigExpirationDurationConfigure();
        }
        return instance;
    }
}
