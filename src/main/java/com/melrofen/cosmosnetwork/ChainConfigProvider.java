package com.melrofen.cosmosnetwork;

import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.exception.CosmosChainIdException;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.SystemConfigService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The chain id a Cosmos-family coin's transactions are signed for, from the server's system config; kept once read. */
public class ChainConfigProvider {
    private static ChainConfigProvider instance;

    private final Map<String, String> chainIds = new HashMap<>();

    public static synchronized ChainConfigProvider getInstance() {
        if (instance == null) {
            instance = new ChainConfigProvider();
        }
        return instance;
    }

    /** Off the main thread; throws when the server names no chain id for the coin. */
    public synchronized String getChainId(String coinCode) throws CosmosChainIdException {
        String chainId = chainIds.get(coinCode);
        if (Utils.isEmpty(chainId)) {
            // The config key follows the other system config names
            SystemConfigResult result = ApiClient2.getService(SystemConfigService.class)
                    .getConfig(coinCode.toLowerCase(Locale.ROOT) + "_chain_id");
            chainId = result == null ? null : result.getValueOrZero();
            if (Utils.isEmpty(chainId) || "0".equals(chainId)) {
                throw new CosmosChainIdException();
            }
            chainIds.put(coinCode, chainId);
        }
        return chainId;
    }
}
