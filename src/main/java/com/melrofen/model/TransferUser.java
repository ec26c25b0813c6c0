package com.melrofen.model;

import java.io.Serializable;

/**
 * The user another user sends to inside the app: shown for a last check before a transfer.
 */
public class TransferUser implements Serializable {
    private long uid;
    private String name;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
