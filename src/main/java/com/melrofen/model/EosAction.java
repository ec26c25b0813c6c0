package com.melrofen.model;

import com.melrofen.model.feed.FeedInfo;

import java.io.Serializable;

public class EosAction extends FeedInfo<EosAction> implements Serializable {
    private String description;

    public String getDescription() {
        return description;
    }

    public EosAction toModel() {
        return this;
    }

    public enum Action {
        transfer,
        buyram,
        buyrambytes,
        sellram,
        pledge,
        redeem,
        vote,
        newAccount,
        none;

        public String getValue() {
            return name();
        }
    }
}
