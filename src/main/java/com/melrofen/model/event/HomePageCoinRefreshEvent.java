package com.melrofen.model.event;

import java.io.Serializable;

public class HomePageCoinRefreshEvent implements Serializable {
    private String customrpc;

    public HomePageCoinRefreshEvent(String customrpc) {
        this.customrpc = customrpc;
    }

    public HomePageCoinRefreshEvent() {
    }
}
