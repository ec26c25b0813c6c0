package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.customrpc.RPC;

/**
 * The EVM network the ETH account runs on: the default ETH network, or a custom RPC network the
 * user selected.
 */
public class RpcManager {
    private static RpcManager instance;

    private RPC current;
    private boolean enabled;

    public static synchronized RpcManager getInstance() {
        if (instance == null) {
            instance = new RpcManager();
        }
        return instance;
    }

    /**
     * Makes rpc the current network; enabled says whether the custom network is in use.
     */
    public synchronized void select(RPC rpc, boolean enabled) {
        this.current = rpc;
        this.enabled = rpc != null && enabled;
    }

    /**
     * Back to the default network.
     */
    public synchronized void reset() {
        current = null;
        enabled = false;
    }

    public synchronized boolean isCustomRpcEnabled() {
        return enabled && current != null;
    }

    /** The selected network, null on the default one. */
    public synchronized RPC getCurrentRpc() {
        return current;
    }

    /** The selected network's coin symbol, null on the default network. */
    public synchronized String getSymbol() {
        return current == null ? null : current.getSymbol();
    }

    /** The selected network's RPC URL, null on the default network. */
    public synchronized String getRpcUrl() {
        return current == null ? null : current.getUrl();
    }

    /**
     * The chain id of the network in use: the custom network's, else ETH's own.
     */
    public synchronized long getChainId() {
        return isCustomRpcEnabled() ? current.getChainId() : Coin.ETH.getChainId();
    }
}
