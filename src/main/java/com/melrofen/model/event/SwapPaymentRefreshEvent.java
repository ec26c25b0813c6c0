package com.melrofen.model.event;

import java.io.Serializable;

public class SwapPaymentRefreshEvent implements Serializable {
    private String message;

    public SwapPaymentRefreshEvent(String message) {
        this.message = message;
    }

    public SwapPaymentRefreshEvent() {
    }
}
