/*
 * Started by SignCheckTask when the detect coin is BCD. On its own thread it asks the transaction
 * service for a BCD block hash and passes the decoded bytes to signTransaction as the only extra
 * signing input. A missing hash shows an import error, and network errors go through
 * handleRetrofitError.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

// Fetches the block hash that BCD signing needs.
public class BcdBlockHashTask implements Runnable {
    public final SignCheckTask task;

    public BcdBlockHashTask(SignCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            TxService.ResultBlockHash result = ApiClient2.getService(TxService.class)
                    .getBlockHash(Coin.BCD.getCoinPathCode().toLowerCase());
            if (result.getHash() != null) {
                SendFlowController sendFlowController = this.task.controller;
                SendContext sendContext = this.task.sendContext;
                byte[] hash = CoinUtils.hexToBytes(result.getHash());
                sendFlowController.signTransaction(sendContext, new byte[][]{hash});
            } else {
                this.task.controller.showImportError();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            this.task.controller.handleRetrofitError(e);
        }
    }
}
