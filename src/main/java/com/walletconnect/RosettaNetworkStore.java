package com.walletconnect;

import com.melrofen.model.rosetta.RosettaNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Rosetta network identifier of each chain, asked of the server's gateway once and kept.
 * Call off the main thread; null when the gateway can't be reached or names no network.
 */
public class RosettaNetworkStore {
    public static RosettaNetworkStore instance;

    public final Map<String, RosettaNetwork> networks = new HashMap<>();

    public static synchronized RosettaNetworkStore getInstance() {
        if (instance == null) {
            instance = new RosettaNetworkStore();
        }
        return instance;
    }

    public RosettaNetwork getNetwork(String coinCode) {
        synchronized (networks) {
            RosettaNetwork network = networks.get(coinCode);
            if (network != null) {
                return network;
            }
        }
        try {
            RosettaApi.NetworkList list = ApiClient2.getService(RosettaApi.class).getNetworkList(coinCode, "{}");
            List<RosettaNetwork> identifiers = list == null ? null : list.getNetworkIdentifiers();
            if (identifiers == null || identifiers.isEmpty()) {
                return null;
            }
            synchronized (networks) {
                networks.put(coinCode, identifiers.get(0));
            }
            return identifiers.get(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
