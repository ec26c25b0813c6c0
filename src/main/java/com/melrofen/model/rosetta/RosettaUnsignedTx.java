package com.melrofen.model.rosetta;

import java.io.Serializable;
import java.util.List;

public class RosettaUnsignedTx implements Serializable {
    private String unsignedTransaction;
    private List<RosettaSignatures.SigningPayload> payloads;

    public String getUnsignedTransaction() {
        return unsignedTransaction;
    }

    public List<RosettaSignatures.SigningPayload> getPayloads() {
        return payloads;
    }
}
