package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.coin.CoinTab;
import com.melrofen.model.exception.BatchTxCoinsException;
import com.melrofen.util.Utils;

import java.util.List;

/**
 * The chains batch sending works on (system config batch_tx_coins), fetched once and kept.
 */
public class BatchTxCoins {
    public static BatchTxCoins instance;

    public List<CoinTab> coinTabs;

    public static synchronized BatchTxCoins getInstance() {
        if (instance == null) {
            instance = new BatchTxCoins();
        }
        return instance;
    }

    /**
     * Off the main thread: the first call asks the server.
     */
    public synchronized List<CoinTab> getCoinTabs() throws BatchTxCoinsException {
        if (coinTabs == null) {
            try {
                SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getBatchTxCoins();
                coinTabs = result == null ? null : result.getCoinTabs();
            } catch (RetrofitError e) {
                throw new BatchTxCoinsException(ApiErrorParser.getErrorMessage(e));
            }
            if (coinTabs == null) {
                throw new BatchTxCoinsException();
            }
        }
        return coinTabs;
    }

    /**
     * A coin of a known chain (its main coin's code); false until the chains were fetched.
     */
    public synchronized boolean isSupported(String coinCode) {
        if (coinTabs == null || Utils.isEmpty(coinCode)) {
            return false;
        }
        for (CoinTab tab : coinTabs) {
            if (coinCode.equalsIgnoreCase(tab.getCoinCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The coin code of the EVM chain with that chain id, null for none.
     */
    public synchronized String getCoinCodeFor(String chainId) {
        if (coinTabs == null || Utils.isEmpty(chainId)) {
            return null;
        }
        for (CoinTab tab : coinTabs) {
            if (chainId.equals(tab.getChainId())) {
                return tab.getCoinCode();
            }
        }
        return null;
    }
}
