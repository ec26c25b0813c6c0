package com.melrofen.model.customrpc;

import java.io.Serializable;

public class RPC implements Serializable {
    private String name;
    private long chainId;
    private boolean unconfirmed;
    private String url;
    private String symbol;
    private String explorerUrl;
    private String title;
    private String subtitle;
    private Type type;
    /** The network's batch-send contract, when it has one. */
    private String contractAddress;

    /** A network the user or a page adds; its row shows the name over the node's URL. */
    public RPC(String name, String rpc, long chainId, String coinCode, String blockExplorer) {
        this(name, rpc, chainId, coinCode, blockExplorer, Type.Custom);
    }

    public RPC(String name, String rpc, long chainId, String coinCode, String blockExplorer, Type type) {
        this.name = name;
        this.url = rpc;
        this.chainId = chainId;
        this.symbol = coinCode;
        this.explorerUrl = blockExplorer;
        this.title = name;
        this.subtitle = rpc;
        this.type = type;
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

    public String getRpc() {
        return url;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getExplorerUrl() {
        return explorerUrl;
    }

    /** The explorer page of an address on this network (EVM explorers' /address/ path); null without an explorer. */
    public String getAddressUrl(String address) {
        if (explorerUrl == null || explorerUrl.isEmpty()) {
            return null;
        }
        return (explorerUrl.endsWith("/") ? explorerUrl : explorerUrl + "/") + "address/" + address;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        Mainnet("Mainnet"),
        Common("Common"),
        TestNet("Testnet"),
        Custom("Custom");

        private final String displayName;

        Type(String displayName) {
            this.displayName = displayName;
        }

        // The network kind as shown beside a node (HomePageFragment shows "Mainnet" the same way).
        public String getNameRes() {
            return displayName;
        }
    }
}
