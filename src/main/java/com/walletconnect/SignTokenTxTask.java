/*
 * Set as the send action of the token send request that confirmTokenTransfer builds. Custom
 * accounts sign on the hardware device through signWithDevice, passing the token code as the coin
 * code and the flag true so that failures show the token fee reminder. Other accounts go through
 * the dispatcher to SignTokenTxRetryTask.
 */
package com.walletconnect;

import com.melrofen.api.service.TokenService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

// Signs and broadcasts a token transfer once the send request is confirmed.
public class SignTokenTxTask implements Runnable {
    public final Coin detectCoin;
    public final SendFlowController controller;
    public final TxService.TxSigningInfo signingInfo;
    public final TokenService.TokenInfo tokenInfo;

    public SignTokenTxTask(SendFlowController controller, TxService.TxSigningInfo signingInfo,
                    Coin detectCoin, TokenService.TokenInfo tokenInfo) {
        this.controller = controller;
        this.signingInfo = signingInfo;
        this.detectCoin = detectCoin;
        this.tokenInfo = tokenInfo;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            this.controller.signWithDevice(this.signingInfo, this.detectCoin, this.tokenInfo.getCode(), true);
        } else {
            this.controller.dispatcher.execute(new SignTokenTxRetryTask(this));
        }
    }
}
