package com.walletconnect;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.dapp.eth.ChainInfo;
import com.melrofen.model.customrpc.RPC;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The EVM chains the server lists as common for a coin, kept by chain id, so that a dapp page on a
 * chain with no RPC of its own can still be given one.
 */
public class ChainRegistry {
    private static final Map<Long, RPC> chainsById = new ConcurrentHashMap<>();

    /** Loads the common chains for coinCode and keeps them; blocks on the network. */
    public static void fetchChainData(String coinCode) {
        List<RPC> chains = ApiClient2.getService(EthereumService.class).getCommonChains(coinCode);
        if (chains == null) {
            return;
        }
        for (RPC chain : chains) {
            chainsById.put(chain.getChainId(), chain);
        }
    }

    /** The RPC URL of a loaded chain, or null when no chain with that id has been loaded. */
    public static String getRpcUrl(long chainId) {
        RPC chain = chainsById.get(chainId);
        return chain == null ? null : chain.getUrl();
    }

    /** A loaded chain as a chain description (name, id, RPC URL), or null when none has that id. */
    public static ChainInfo.Chain getChainById(long chainId) {
        RPC rpc = chainsById.get(chainId);
        if (rpc == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("chainId", String.valueOf(chainId));
        json.addProperty("chainIdLong", chainId);
        json.addProperty("chainName", rpc.getName());
        json.addProperty("name", rpc.getName());
        JsonArray urls = new JsonArray();
        if (rpc.getUrl() != null) {
            urls.add(rpc.getUrl());
        }
        json.add("rpcUrls", urls);
        return ApiClient2.gson.fromJson(json, ChainInfo.Chain.class);
    }

    /** The loaded chains as a JSON list. */
    public static String chainListJson() {
        return ApiClient2.gson.toJson(new java.util.ArrayList<>(chainsById.values()));
    }
}
