package com.melrofen.model.event;

import java.io.Serializable;

public class ExchangeOrderRefreshEvent implements Serializable {
    private String value;

    public ExchangeOrderRefreshEvent(String value) {
        this.value = value;
    }

    public ExchangeOrderRefreshEvent() {
    }
}
