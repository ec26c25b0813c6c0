package com.melrofen.model.event;

import java.io.Serializable;

public class ExchangeOrderRefreshEvent implements Serializable {
    private String message;

    public ExchangeOrderRefreshEvent(String message) {
        this.message = message;
    }

    public ExchangeOrderRefreshEvent() {
    }
}
