/*
 * Turns a fetched ChainParameters message into a TronChainParameterCache, stores it on the manager
 * with the current time, and passes it to the original callback. It runs on the main handler,
 * posted by FetchResultCallback. That means the manager's cachedParameters and lastUpdateTime are
 * written on that thread.
 */
package com.walletconnect;

import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$ChainParameters;

import java.util.Date;
import java.util.List;

public class ParseChainParametersTask implements Runnable {
    public final FetchResultCallback resultCallback;
    public final Protocol$ChainParameters parameters;

    public ParseChainParametersTask(FetchResultCallback resultCallback, Protocol$ChainParameters parameters) {
        this.resultCallback = resultCallback;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        // Each fee starts at 0 and keeps that value when the list is null, empty or lacks the key.
        // If a key appears twice, the later entry overwrites the earlier one.
        long transactionFee = 0;
        long energyFee = 0;
        long createNewAccountFee = 0;
        long createAccountFee = 0;
        long multiSignFee = 0;
        long updatePermissionFee = 0;

        List<Protocol$ChainParameters.ChainParameter> chainParametersList = parameters.getChainParameterList();
        if (chainParametersList != null && chainParametersList.size() > 0) {
            // Each key is compared with the manager's static key strings; entries with any other
            // key are ignored.
            for (Protocol$ChainParameters.ChainParameter entry : chainParametersList) {
                if (entry.getKey().equals(TronChainParameterManager.ENERGY_FEE_KEY)) {
                    energyFee = entry.getValue();
                } else if (entry.getKey().equals(TronChainParameterManager.TRANSACTION_FEE_KEY)) {
                    transactionFee = entry.getValue();
                } else if (entry.getKey().equals(TronChainParameterManager.CREATE_ACCOUNT_FEE_KEY)) {
                    createAccountFee = entry.getValue();
                } else if (entry.getKey().equals(TronChainParameterManager.CREATE_NEW_ACCOUNT_FEE_KEY)) {
                    createNewAccountFee = entry.getValue();
                } else if (entry.getKey().equals(TronChainParameterManager.MULTI_SIGN_FEE_KEY)) {
                    multiSignFee = entry.getValue();
                } else if (entry.getKey().equals(TronChainParameterManager.UPDATE_PERMISSION_FEE_KEY)) {
                    updatePermissionFee = entry.getValue();
                }
            }
        }

        // The constructor order differs from the local declarations: energy, transaction,
        // create-account, create-new-account, multi-sign, then update-permission fee.
        resultCallback.task.manager.cachedParameters = new TronChainParameterCache(energyFee, transactionFee, createAccountFee, createNewAccountFee, multiSignFee, updatePermissionFee);
        // This timestamp opens the cache window, so getChainParameters reuses this object until
        // cacheDurationMs has passed.
        resultCallback.task.manager.lastUpdateTime = new Date().getTime(); // update the last update time

        // The callback receives the same object that was just stored as the cache.
        resultCallback.task.callback.onSuccess(resultCallback.task.manager.cachedParameters);
    }
}
