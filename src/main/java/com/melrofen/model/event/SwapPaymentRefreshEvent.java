package com.melrofen.model.event;

import java.io.Serializable;

public class SwapPaymentRefreshEvent implements Serializable {
    private String refresh;

    public SwapPaymentRefreshEvent(String refresh) {
        this.refresh = refresh;
    }

    public SwapPaymentRefreshEvent() {
    }
}
