package com.melrofen.model.feed;

import java.io.Serializable;

/**
 * Base of the typed feed payloads Feed.Type parses a feed's info JSON into; toModel turns one into
 * the model it reports on.
 */
public abstract class FeedInfo<T> implements Serializable {

    public abstract T toModel();
}
