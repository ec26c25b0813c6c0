package com.melrofen.model.markets;

import java.io.Serializable;

public class DeFiTokenPairDatas implements Serializable {
    private String swaps;

    public String getSwaps() {
        return swaps;
    }
}
