package com.melrofen.model.nftscan;

import com.melrofen.model.collectibles.OpenSeaCollection;

import java.io.Serializable;
import java.util.List;

public class CollectiblesResult implements Serializable {
    private List<OpenSeaCollection> collections;

    public List<OpenSeaCollection> getCollections() {
        return collections;
    }
}
