package com.melrofen.model.collectibles;

import java.io.Serializable;
import java.math.BigInteger;

public class OpenSeaCollection implements Serializable {
    private String address;
    private String externalUrl;
    private String imageUrl;
    private String symbol;
    private String name;
    private String contractAddress;
    private String subtitle;
    /** How many items of the collection the address owns. */
    private BigInteger ownedCount;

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

    public String getSubtitle() {
        return subtitle;
    }

    public BigInteger getOwnedCount() {
        return ownedCount;
    }
}
