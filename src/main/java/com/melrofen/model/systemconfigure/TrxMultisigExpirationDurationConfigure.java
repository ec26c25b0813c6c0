package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TrxMultisigExpirationDurationConfigure implements Serializable {
    private static TrxMultisigExpirationDurationConfigure instance;

    /**
     * How long a Tron multisig transaction stays valid for its co-signers, in seconds (24 h, the
     * longest a Tron node accepts).
     */
    private long durationSeconds = 24 * 60 * 60;

    public static synchronized TrxMultisigExpirationDurationConfigure getInstance() {
        if (instance == null) {
            instance = new TrxMultisigExpirationDurationConfigure();
        }
        return instance;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }
}
