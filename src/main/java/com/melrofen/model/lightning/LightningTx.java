package com.melrofen.model.lightning;

import java.io.Serializable;

public class LightningTx implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public enum Status {
        ;
    }
}
