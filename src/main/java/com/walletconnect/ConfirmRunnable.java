/*
 * Runs when the user confirms the fee dialog. For a custom account it hands the signing info back
 * through the accelerator's callback and sends nothing; otherwise it schedules a SendRunnable on
 * the activity's navigator.
 */
package com.walletconnect;

import com.melrofen.api.service.TxService;

public class ConfirmRunnable implements Runnable {
    public final TxAccelerator txAccelerator;
    public final TxService.TxSigningInfo info;

    public ConfirmRunnable(TxAccelerator txAccelerator, TxService.TxSigningInfo info) {
        this.txAccelerator = txAccelerator;
        this.info = info;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            txAccelerator.callback.onConfirmed(info);
            return;
        }
        // With no navigator nothing is sent and no callback fires.
        if (txAccelerator.getNavigator() != null) {
            txAccelerator.getNavigator().execute(new SendRunnable(this));
        }
    }
}
