package com.melrofen.model.feed;

/**
 * Feed of a multisig order event; the server sends the line shown as its title.
 */
public class FeedMultisigOrder extends FeedInfo<String> {
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toModel() {
        return title;
    }
}
