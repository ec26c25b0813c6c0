package com.melrofen.model.event;

import java.io.Serializable;

public class OpenMultisigEvent implements Serializable {
    private String message;

    public OpenMultisigEvent(String message) {
        this.message = message;
    }

    public OpenMultisigEvent() {
    }
}
