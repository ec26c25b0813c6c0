package com.melrofen.model.event;

import java.io.Serializable;

public class InstantOrderRefreshEvent implements Serializable {
    private String message;

    public InstantOrderRefreshEvent(String message) {
        this.message = message;
    }

    public InstantOrderRefreshEvent() {
    }
}
