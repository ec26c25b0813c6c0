package com.melrofen.model.lightning;

import java.io.Serializable;

public class LightningTx implements Serializable {
    private LightningTx.Status status;

    public LightningTx.Status getStatus() {
        return status;
    }

    public enum Status {
        Pending,
        Used;
    }
}
