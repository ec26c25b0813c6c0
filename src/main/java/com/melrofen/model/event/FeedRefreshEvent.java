package com.melrofen.model.event;

import java.io.Serializable;

public class FeedRefreshEvent implements Serializable {
    private String message;

    public FeedRefreshEvent(String message) {
        this.message = message;
    }

    public FeedRefreshEvent() {
    }
}
