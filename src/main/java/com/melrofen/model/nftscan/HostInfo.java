package com.melrofen.model.nftscan;

import java.io.Serializable;

/**
 * One chain that NFTScan serves: the wallet's coin code, the EVM chain id and the API host.
 */
public class HostInfo implements Serializable {
    private String coinCode;
    private long chainId;
    private String host;

    public String getCoinCode() {
        return coinCode;
    }

    public long getChainId() {
        return chainId;
    }

    public String getHost() {
        return host;
    }
}
