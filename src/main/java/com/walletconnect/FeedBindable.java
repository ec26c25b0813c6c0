package com.walletconnect;

import com.melrofen.model.feed.Feed;

/**
 * A feed row view that shows one feed entry.
 */
public interface FeedBindable {

    void bind(Feed feed);
}
