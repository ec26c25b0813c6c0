package com.melrofen.bithd.multisig.model;

import java.io.Serializable;

/**
 * The unsigned TRX transaction of a multisig transaction, in the server's text form of the
 * serialized Protocol$Transaction.
 */
public class MultisigTrxRaw implements Serializable {
    private String rawData;

    public String getRawData() {
        return rawData;
    }
}
