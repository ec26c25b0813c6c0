package com.melrofen.model.nftscan;

import java.io.Serializable;

public class CollectiblesResult implements Serializable {
    private String collections;

    public String getCollections() {
        return collections;
    }
}
