/*
 * Handles the outcome of preparing a Tron broadcast for an UnsendTxChainParamsCallback. When the
 * transaction is ready, it runs the HexUtils resource check with the parent's amount, minimum
 * balance and flag plus the cached chain parameters, then hands the transaction to an
 * UnsendTxBroadcastResultCallback. On error it closes the progress dialog, re-enables the action
 * button and shows the error.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

public class TronBroadcastCallback implements TronTxSender.TronBroadcastListenerBase {
    public final UnsendTxChainParamsCallback parent;
    public final TronChainParameterCache cache;

    public TronBroadcastCallback(UnsendTxChainParamsCallback callback, TronChainParameterCache cache) {
        this.parent = callback;
        this.cache = cache;
    }

    @Override
    public void onBroadcastReady(Protocol$Transaction transaction, NetMessage message) {
        HexUtils.checkResources(parent.owner.coinCode, parent.amount, message,
                parent.minBalance, parent.flag, true, cache,
                new UnsendTxBroadcastResultCallback(this, transaction));
    }

    @Override
    public void onBroadcastError(int errorResId) {
        parent.owner.dismissProgressDialog();
        parent.owner.setActionEnabled(true);
        // Only the insufficient-balance error gets the TRX coin code as a prefix; other errors
        // show their resource text as is.
        if (errorResId == R.string.balance_insufficient) {
            ToastUtils.showMessage(parent.owner,
                    Coin.TRX.getSimpleCoincode() + " "
                            + parent.owner.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showToast(parent.owner, errorResId);
        }
    }
}
