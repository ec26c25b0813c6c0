package com.melrofen.model;

import java.io.Serializable;

public class AcceleratedTxInfo implements Serializable {
    public String serialize() {
        // UNRESOLVED
        return null;
    }
}
