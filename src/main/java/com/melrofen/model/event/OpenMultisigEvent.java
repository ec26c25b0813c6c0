package com.melrofen.model.event;

import java.io.Serializable;

public class OpenMultisigEvent implements Serializable {
    private String refresh;

    public OpenMultisigEvent(String refresh) {
        this.refresh = refresh;
    }

    public OpenMultisigEvent() {
    }
}
