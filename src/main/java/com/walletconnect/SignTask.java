/*
 * Shows a wait dialog, signs the stored unsigned transaction with the key for the current coin's
 * main coin, and broadcasts it with the amount, transaction id and both addresses. An
 * AddressInvalidPrivateKeyException from signing ends the flow before any broadcast.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;

public class SignTask implements Runnable {
    public final SignAndBroadcastTask task;

    public SignTask(SignAndBroadcastTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showWaitDialogRes(R.string.request_usdt_tx_message);
        try {
            // The sign call is an argument, so it completes before broadcastTransaction is
            // entered; a signing failure never reaches the broadcast.
            task.activity.broadcastTransaction(task.amount, task.signingInfo.unsignedTxId,
                    task.signingInfo.sign(CoinHelper.getMainCoin(CashTradeActivity.getCurrentCoin(task.activity).getCoin())), task.fromAddress,
                    task.toAddress);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            // The submit state is reset for every key failure. The toast appears only when
            // checkPrivateKey returns true for the current coin.
            task.activity.resetSubmitState();
            if (AddressPrivateKeyUtils.checkPrivateKey(CashTradeActivity.getCurrentCoin(task.activity).getCoin(), task.activity))
                ToastUtils.show(task.activity, task.activity.getString(R.string.ethereum_import_private_key_sign_error));
        }
    }
}
