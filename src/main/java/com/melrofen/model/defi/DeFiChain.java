package com.melrofen.model.defi;

import java.io.Serializable;

public class DeFiChain implements Serializable {
    private boolean custom;
    private String code;
    private String name;
    // Main coin of the chain (BTC chains get an empty page in the DApp tab).
    private String coinCode;
    // The server marks the NFT and DeFi tabs with these flags.
    private boolean nft;
    private boolean defi;

    public boolean isCustom() {
        return custom;
    }

    public String getCode() {
        return code;
    }

    /** The chain code is the code the chain picker stores (wcChainCode). */
    public String getChainCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public boolean isNft() {
        return nft;
    }

    public boolean isDefi() {
        return defi;
    }
}
