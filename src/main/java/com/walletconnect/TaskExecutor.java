package com.walletconnect;

import com.melrofen.model.CoinTxMinerFee;

/**
 * Keeps the EIP-1559 fee quote the batch screens fetched last, so a later step of the same batch
 * works from the same levels. Its one caller is CollectionDetailFragment.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private volatile CoinTxMinerFee.GasFee feeData;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void update(CoinTxMinerFee.GasFee feeData) {
        this.feeData = feeData;
    }
}
