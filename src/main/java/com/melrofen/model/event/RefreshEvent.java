package com.melrofen.model.event;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
    public String message;

    public RefreshEvent(String message) {
        this.message = message;
    }

    public RefreshEvent() {
    }
}
