package com.melrofen.model.event;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
    public String message;
    private String refresh;

    public RefreshEvent(String refresh) {
        this.refresh = refresh;
    }

    public RefreshEvent() {
    }
}
