package com.melrofen.model.scatter;

import java.io.Serializable;

/**
 * The network a Scatter request targets; its chain id is part of what is signed.
 */
public class ScatterNetwork implements Serializable {
    private String chainId;

    public String getChainId() {
        return chainId;
    }
}
