/*
 * Set as the send action of the request that confirmCoinTransfer builds. Custom accounts sign on
 * the hardware device through signWithDevice with the source coin's code and the flag false, so
 * broadcast failures show a generic server error. Other accounts run SignTxRetryTask through the
 * dispatcher.
 */
package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

public class SignTxTask implements Runnable {
    public final Coin detectedCoin;
    public final Coin sourceCoin;
    public final TxService.TxSigningInfo signingInfo;
    public final SendFlowController controller;

    public SignTxTask(SendFlowController controller, TxService.TxSigningInfo signingInfo, Coin detectedCoin, Coin sourceCoin) {
        this.controller = controller;
        this.signingInfo = signingInfo;
        this.detectedCoin = detectedCoin;
        this.sourceCoin = sourceCoin;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            this.controller.signWithDevice(
                this.signingInfo,
                this.detectedCoin,
                this.sourceCoin.code,
                false
            );
        } else {
            this.controller.dispatcher
                .execute(new SignTxRetryTask(this));
        }
    }
}
