package com.melrofen.model.customrpc;

import java.io.Serializable;

public class RPC implements Serializable {
    private String name;
    private long chainId;
    private boolean unconfirmed;
    private String url;
    private String symbol;
    private String explorerUrl;
    private String rpc;
    private String coinCode;
    private String blockExplorer;

    public RPC(String name, String rpc, long chainId, String coinCode, String blockExplorer) {
        this.name = name;
        this.rpc = rpc;
        this.chainId = chainId;
        this.coinCode = coinCode;
        this.blockExplorer = blockExplorer;
    }

    public RPC() {
    }

    public String getName() {
        return name;
    }

    public long getChainId() {
        return chainId;
    }

    public void setUnconfirmed(boolean unconfirmed) {
        this.unconfirmed = unconfirmed;
    }

    public String getUrl() {
        return url;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExplorerUrl() {
        return explorerUrl;
    }

    public enum Type {
        Custom;
    }
}
