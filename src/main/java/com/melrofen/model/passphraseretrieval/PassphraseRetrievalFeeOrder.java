package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;

public class PassphraseRetrievalFeeOrder implements Serializable {
    private String status;
    private String orderId;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public enum Status {
        ;
    }
}
