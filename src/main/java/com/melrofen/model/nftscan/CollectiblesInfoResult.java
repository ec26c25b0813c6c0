package com.melrofen.model.nftscan;

import com.melrofen.model.collectibles.OpenSeaAsset;

import java.io.Serializable;
import java.util.List;

/** The items an address owns in one collection (NftScanApi.getCollectiblesInfo). */
public class CollectiblesInfoResult implements Serializable {
    private List<OpenSeaAsset> assets;

    public List<OpenSeaAsset> getAssets() {
        return assets;
    }
}
