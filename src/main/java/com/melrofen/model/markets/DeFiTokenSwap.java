package com.melrofen.model.markets;

import java.io.Serializable;

public class DeFiTokenSwap implements Serializable {
    private String swapType;

    public String getSwapType() {
        return swapType;
    }

    public enum SwapType {
        ;
    }
}
