package com.melrofen.model.event;

import java.io.Serializable;

public class GuaranteeOrderRefreshEvent implements Serializable {
    private String value;

    public GuaranteeOrderRefreshEvent(String value) {
        this.value = value;
    }

    public GuaranteeOrderRefreshEvent() {
    }
}
