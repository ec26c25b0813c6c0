package com.melrofen.model.event;

import java.io.Serializable;

public class DAppHomeChangeEvent implements Serializable {
    private boolean value;
    private boolean value2;
    private String chainKey;

    public DAppHomeChangeEvent(boolean value, boolean value2, String chainKey) {
        this.value = value;
        this.value2 = value2;
        this.chainKey = chainKey;
    }

    public DAppHomeChangeEvent() {
    }
}
