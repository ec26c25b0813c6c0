package com.melrofen.model.feed;

/**
 * Feed of a exchange event; the server sends the line shown as its title.
 */
public class FeedExchange extends FeedInfo<String> {
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toModel() {
        return title;
    }
}
