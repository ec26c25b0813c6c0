package com.melrofen.model.event;

import java.io.Serializable;

public class HomePageCoinRefreshEvent implements Serializable {
    private String message;

    public HomePageCoinRefreshEvent(String message) {
        this.message = message;
    }

    public HomePageCoinRefreshEvent() {
    }
}
