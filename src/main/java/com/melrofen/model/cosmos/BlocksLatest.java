package com.melrofen.model.cosmos;

import java.io.Serializable;

/**
 * The newest block of a Cosmos-SDK chain; its height gives a transaction's confirmations.
 */
public class BlocksLatest implements Serializable {
    private long height;

    public long getHeight() {
        return height;
    }
}
