package com.melrofen.model.event;

import java.io.Serializable;

public class CoinNoticeBadgeEvent implements Serializable {
    private String notice;

    public CoinNoticeBadgeEvent(String notice) {
        this.notice = notice;
    }

    public CoinNoticeBadgeEvent() {
    }
}
