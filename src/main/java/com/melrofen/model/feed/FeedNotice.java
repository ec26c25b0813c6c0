package com.melrofen.model.feed;

/**
 * A plain notice feed; its content is the text shown, its page (webpage) or link (url) what it opens.
 */
public class FeedNotice extends FeedInfo<String> {
    private String content;
    private String url;
    private String webpage;

    public FeedNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getWebpage() {
        return webpage;
    }

    @Override
    public String toModel() {
        return content;
    }
}
