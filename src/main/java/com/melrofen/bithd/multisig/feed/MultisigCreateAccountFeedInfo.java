package com.melrofen.bithd.multisig.feed;

import com.melrofen.model.feed.FeedInfo;

/**
 * Feed of a multisig account being created; the server sends the line shown as its title.
 */
public class MultisigCreateAccountFeedInfo extends FeedInfo<String> {
    public String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toModel() {
        return title;
    }
}
