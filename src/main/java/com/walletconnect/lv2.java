package com.walletconnect;

import android.content.Context;

import com.melrofen.util.marketplace.TransactionUtil;

/** The last known status of each swap transaction sent from this device, kept per chain. */
public class lv2 {
    public static lv2 instance;

    public static synchronized lv2 n() {
        if (instance == null) {
            instance = new lv2();
        }
        return instance;
    }

    public void s(long chainId, String txHash, TransactionUtil.TransactionStatus status) {
        AppContext.context.getSharedPreferences("swap_tx_status", Context.MODE_PRIVATE).edit()
                .putString(chainId + ":" + txHash, status.name()).apply();
    }
}
