package com.melrofen.model;

import java.io.Serializable;

public class MelrofenMultisigFeeOrder implements Serializable {
    private MelrofenMultisigFeeOrder.Status status;
    private String orderId;
    private String id;

    public MelrofenMultisigFeeOrder.Status getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getId() {
        return id;
    }

    public enum Status {
        Finish;
    }
}
