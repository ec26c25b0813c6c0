package com.melrofen.model.collectibles;

import java.io.Serializable;

public class OpenSeaCollection implements Serializable {
    private String address;
    private String externalUrl;
    private String imageUrl;
    private String symbol;
    private String name;
    private String contractAddress;

    public String getAddress() {
        return address;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getContractAddress() {
        return contractAddress;
    }
}
