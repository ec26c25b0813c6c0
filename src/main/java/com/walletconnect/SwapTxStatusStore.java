package com.walletconnect;

import android.content.Context;

import com.melrofen.util.marketplace.TransactionUtil;

/** The last known status of each swap transaction sent from this device, kept per chain. */
public class SwapTxStatusStore {
    public static SwapTxStatusStore instance;

    public static synchronized SwapTxStatusStore getInstance() {
        if (instance == null) {
            instance = new SwapTxStatusStore();
        }
        return instance;
    }

    public void saveStatus(long chainId, String txHash, TransactionUtil.TransactionStatus status) {
        AppContext.context.getSharedPreferences("swap_tx_status", Context.MODE_PRIVATE).edit()
                .putString(chainId + ":" + txHash, status.name()).apply();
    }
}
