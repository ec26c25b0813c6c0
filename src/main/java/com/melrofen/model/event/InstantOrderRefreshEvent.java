package com.melrofen.model.event;

import java.io.Serializable;

public class InstantOrderRefreshEvent implements Serializable {
    private String value;

    public InstantOrderRefreshEvent(String value) {
        this.value = value;
    }

    public InstantOrderRefreshEvent() {
    }
}
