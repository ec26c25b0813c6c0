package com.melrofen.model.event;

import java.io.Serializable;

public class TronNodeErrorEvent implements Serializable {
    private String switchValue;

    public TronNodeErrorEvent(String switchValue) {
        this.switchValue = switchValue;
    }

    public TronNodeErrorEvent() {
    }
}
