package com.melrofen.model.event;

import java.io.Serializable;

public class GuaranteeOrderRefreshEvent implements Serializable {
    private String message;

    public GuaranteeOrderRefreshEvent(String message) {
        this.message = message;
    }

    public GuaranteeOrderRefreshEvent() {
    }
}
