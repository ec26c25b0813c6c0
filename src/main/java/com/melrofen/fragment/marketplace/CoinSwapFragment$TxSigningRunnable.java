/*
 * Runnable that picks how TxSigningInfo gets signed. When WalletManager's current-wallet check is
 * true, it first runs verification, then signs with the private key on success or clears the busy
 * state on cancel. Otherwise it hands the info to hardware signing.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.api.service.TxService;
import com.walletconnect.WalletManager;

public class CoinSwapFragment$TxSigningRunnable implements Runnable {
    public final CoinSwapFragment host;
    public final TxService.TxSigningInfo info;

    public CoinSwapFragment$TxSigningRunnable(CoinSwapFragment fragment, TxService.TxSigningInfo info) {
        host = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            host.getActivityResultHandler()
                    .verify(new CoinSwapFragment$TxSigningRunnable$RetryAfterLoginRunnable(this),
                            new CoinSwapFragment$TxSigningRunnable$HideProgressRunnable(this));
        } else {
            // The hardware path starts without the verification step.
            host.signWithHardware(info);
        }
    }
}
