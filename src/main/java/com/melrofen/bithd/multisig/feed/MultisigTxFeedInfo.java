package com.melrofen.bithd.multisig.feed;

import com.melrofen.model.feed.FeedInfo;

/**
 * Feed of a multisig transaction step; the server sends the line shown as its title.
 */
public class MultisigTxFeedInfo extends FeedInfo<String> {
    public String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toModel() {
        return title;
    }
}
