package com.melrofen.model.event;

import java.io.Serializable;

public class CoinNoticeBadgeEvent implements Serializable {
    private String message;

    public CoinNoticeBadgeEvent(String message) {
        this.message = message;
    }

    public CoinNoticeBadgeEvent() {
    }
}
