package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TrxTxExpirationDurationConfigure implements Serializable {
    private static TrxTxExpirationDurationConfigure instance;

    /**
     * How long a Tron transaction stays valid after the node's timestamp, in seconds (60 s).
     */
    private long durationSeconds = 60;

    public static synchronized TrxTxExpirationDurationConfigure getInstance() {
        if (instance == null) {
            instance = new TrxTxExpirationDurationConfigure();
        }
        return instance;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }
}
