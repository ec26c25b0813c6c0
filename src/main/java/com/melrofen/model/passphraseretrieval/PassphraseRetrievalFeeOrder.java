package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;

public class PassphraseRetrievalFeeOrder implements Serializable {
    private String status;
    private String orderId;
    public static String Status;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }
}
