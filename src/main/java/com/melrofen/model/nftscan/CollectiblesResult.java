package com.melrofen.model.nftscan;

import com.melrofen.model.collectibles.OpenSeaCollection;

import java.io.Serializable;
import java.util.Collection;

public class CollectiblesResult implements Serializable {
    private Collection<? extends OpenSeaCollection> collections;

    public Collection<? extends OpenSeaCollection> getCollections() {
        return collections;
    }
}
