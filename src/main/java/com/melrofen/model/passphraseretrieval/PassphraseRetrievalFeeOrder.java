package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;

public class PassphraseRetrievalFeeOrder implements Serializable {
    private PassphraseRetrievalFeeOrder.Status status;
    private String orderId;

    public PassphraseRetrievalFeeOrder.Status getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public enum Status {
        Finish;
    }
}
