package com.melrofen.model.collectibles;

import java.io.Serializable;

public class OpenSeaAsset implements Serializable {
    private String contractAddress;
    private String tokenId;
    private boolean erc721;
    private String imageUrl;
    private String name;
    private String amount;

    public String getContractAddress() {
        return contractAddress;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isErc721() {
        return erc721;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
