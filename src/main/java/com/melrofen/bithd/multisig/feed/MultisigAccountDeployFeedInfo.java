package com.melrofen.bithd.multisig.feed;

import com.melrofen.model.feed.FeedInfo;

/**
 * Feed of a multisig account's deployment state; the server sends the line shown as its title.
 * Each state has its own subclass, and all share one view.
 */
public class MultisigAccountDeployFeedInfo extends FeedInfo<String> {
    public String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toModel() {
        return title;
    }
}
