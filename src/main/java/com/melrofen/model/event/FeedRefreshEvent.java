package com.melrofen.model.event;

import java.io.Serializable;

public class FeedRefreshEvent implements Serializable {
    private String refresh;

    public FeedRefreshEvent(String refresh) {
        this.refresh = refresh;
    }

    public FeedRefreshEvent() {
    }
}
