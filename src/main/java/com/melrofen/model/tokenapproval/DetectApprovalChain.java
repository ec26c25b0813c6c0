package com.melrofen.model.tokenapproval;

import java.io.Serializable;

public class DetectApprovalChain implements Serializable {
    private String chainId;
    private String coinCode;
    private String chainName;
    private String networkId;
    private String chainCode;
    private String rpcUrl;
    private boolean customRpc;

    public String getChainId() {
        return chainId;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getChainName() {
        return chainName;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getChainCode() {
        return chainCode;
    }

    public String getRpcUrl() {
        return rpcUrl;
    }

    public boolean isCustomRpc() {
        return customRpc;
    }
}
