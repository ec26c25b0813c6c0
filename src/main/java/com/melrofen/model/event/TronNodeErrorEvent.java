package com.melrofen.model.event;

import java.io.Serializable;

public class TronNodeErrorEvent implements Serializable {
    private String message;

    public TronNodeErrorEvent(String message) {
        this.message = message;
    }

    public TronNodeErrorEvent() {
    }
}
