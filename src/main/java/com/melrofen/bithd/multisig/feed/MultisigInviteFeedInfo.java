package com.melrofen.bithd.multisig.feed;

import com.melrofen.model.feed.FeedInfo;

/**
 * Feed inviting the user into a multisig account: who created it, its coin, its m-of-n type and
 * the creator's avatar path (relative to the API base URL).
 */
public class MultisigInviteFeedInfo extends FeedInfo<Long> {
    public String title;
    public String creator;
    public String coinCode;
    public String type;
    public String avatar;
    public long multisigAccountId;
    public String multisigAccountTitle;

    public String getTitle() {
        return title;
    }

    @Override
    public Long toModel() {
        return multisigAccountId;
    }
}
