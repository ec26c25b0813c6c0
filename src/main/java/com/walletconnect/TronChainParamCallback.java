/*
 * Listens for private-key signing of a Tron transaction started by TronSendTask. An error
 * dismisses the progress dialog and shows a toast. A signed transaction goes to
 * HexUtils.checkResources with the send task's address, fee and flag, the activity's balance input
 * and the chain parameter cache; the result then goes to ExchangeTronBroadcastCallback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

public class TronChainParamCallback implements TransactionBuilder.TronSigningListener {

    public TronChainParamCallback(TronSendTask tronSendTask, TronChainParameterCache cache) {
        this.sendTask = tronSendTask;
        this.cache = cache;
    }

    public final TronSendTask sendTask;

    public final TronChainParameterCache cache;

    @Override
    public void onError(int message) {
        sendTask.exchangeActivity.dismissProgressDialog();
        // The insufficient-balance text is prefixed with TRX's simple coin code and a space; any
        // other id is shown as a plain resource string.
        if (message == R.string.balance_insufficient) {
            ToastUtils.showMessage(
                    sendTask.exchangeActivity,
                    Coin.TRX.getSimpleCoincode() + " " + sendTask.exchangeActivity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showMessageRes(sendTask.exchangeActivity, message);
        }
    }

    @Override
    public void onSigned(Protocol$Transaction transaction, NetMessage netMessage) {
        HexUtils.checkResources(sendTask.address, sendTask.exchangeActivity.getBalanceInput(), netMessage, sendTask.fee, sendTask.flag, this.cache, new ExchangeTronBroadcastCallback(this, transaction));
    }
}
