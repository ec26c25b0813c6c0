package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaCombine implements Serializable {
    private String signedTransaction;

    public String getSignedTransaction() {
        return signedTransaction;
    }
}
