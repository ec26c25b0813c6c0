/*
 * Receives the result of signing a Tron transaction on a hardware wallet for a TronSendTask. A
 * failure dismisses the progress dialog and shows a toast. A signed transaction is sent through
 * ExchangeCoinActivity.sendTxWithMessage with the send task's address, delay, net message, flag,
 * amount and fee.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

public class TronSignCallback implements TransactionBuilder.BitHdSignCallback {

    public TronSignCallback(TronSendTask tronSendTask) {
        this.sendTask = tronSendTask;
    }

    public final TronSendTask sendTask;

    @Override
    public void onFailed(int message) {
        sendTask.exchangeActivity.dismissProgressDialog();
        // Uses the same message rule as TronChainParamCallback.onError: the insufficient-balance
        // text gets the TRX coin code prefix.
        if (message == R.string.balance_insufficient) {
            ToastUtils.showMessage(
                    sendTask.exchangeActivity,
                    Coin.TRX.getSimpleCoincode() + " " + sendTask.exchangeActivity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showMessageRes(sendTask.exchangeActivity, message);
        }
    }

    @Override
    public void onSigned(Protocol$Transaction transaction) {
        TronSendTask sendTask = this.sendTask;
        ExchangeCoinActivity.sendTxWithMessage(
                sendTask.exchangeActivity,
                sendTask.address,
                sendTask.delay,
                transaction,
                sendTask.accountNet,
                sendTask.flag,
                sendTask.amount,
                sendTask.fee);
    }
}
