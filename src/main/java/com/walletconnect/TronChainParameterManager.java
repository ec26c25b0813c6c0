/*
 * Process-wide cache of Tron chain fee parameters behind a lazily created instance.
 * getChainParameters answers at once from the cache while it is fresh; otherwise it starts a
 * background thread running FetchChainParametersTask. ParseChainParametersTask later fills
 * cachedParameters and lastUpdateTime on the main handler and then calls the callback.
 */
package com.walletconnect;

import com.melrofen.model.trx.TronChainParameterCache;

import java.util.Date;

public class TronChainParameterManager {
    public static TronChainParameterManager instance;
    public TronChainParameterCache cachedParameters;
    public long lastUpdateTime = 0;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    public long cacheDurationMs = 30 * 60 * 1000; // default cache for 30 minutes

    public static String ENERGY_FEE_KEY = "getEnergyFee";
    public static String TRANSACTION_FEE_KEY = "getTransactionFee";
    public static String CREATE_ACCOUNT_FEE_KEY = "getCreateAccountFee";
    public static String CREATE_NEW_ACCOUNT_FEE_KEY = "getCreateNewAccountFeeInSystemContract";
    public static String MULTI_SIGN_FEE_KEY = "getMultiSignFee";
    public static String UPDATE_PERMISSION_FEE_KEY = "getUpdateAccountPermissionFee";

    public static TronChainParameterManager getInstance() {
        if (instance == null) {
            instance = new TronChainParameterManager();
        }
        return instance;
    }

    public interface ChainParameterCallback {
        void onSuccess(TronChainParameterCache parameters);
        void onFailure();
    }

    public void getChainParameters(ChainParameterCallback callback) {
        // A missing cache triggers a fetch even when the timestamp is still fresh.
        if (isExpired(lastUpdateTime) || cachedParameters == null) {
            fetchChainParameters(callback);
        } else {
            callback.onSuccess(cachedParameters);
        }
    }

    public boolean isExpired(long lastUpdateTime) {
        // A zero or negative timestamp counts as never fetched. For example, a cache updated at t
        // = 1,000,000 with the default window expires once the clock passes 2,800,000.
        return lastUpdateTime <= 0 || (new Date().getTime() > lastUpdateTime + cacheDurationMs);
    }

    public void fetchChainParameters(ChainParameterCallback callback) {
        // Success and failure are both delivered by posts to the main handler, not on the new
        // thread.
        new Thread(new FetchChainParametersTask(this, callback)).start();
    }
}
