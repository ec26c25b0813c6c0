package com.melrofen.model.feed;

import java.io.Serializable;

public class FeedLightningTx extends FeedInfo<FeedLightningTx> implements Serializable {
    private String description;

    public String getDescription() {
        return description;
    }

    public FeedLightningTx toModel() {
        return this;
    }
}
