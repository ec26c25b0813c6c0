package com.melrofen.model.feed;

/**
 * A plain notice feed; its content is the text shown.
 */
public class FeedNotice extends FeedInfo<String> {
    private String content;

    public FeedNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toModel() {
        return content;
    }
}
