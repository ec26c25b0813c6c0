/*
 * Handles the local-key signing result from TransactionBuilder.send and is created by
 * TronSendCallback together with the chain parameter cache. onSigned runs HexUtils.checkResources
 * with the send's coin code, amount, fee limit and fee-deduction flag, and passes the outcome to
 * BroadcastKeyCallback. onError closes the progress dialog and shows the error.
 */
package com.melrofen.activity.piebank;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.walletconnect.HexUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.TransactionBuilder;

public class PrivateKeySendCallback implements TransactionBuilder.TronSigningListener {
    public final TronSendCallback parent;
    public final TronChainParameterCache cache;

    public PrivateKeySendCallback(TronSendCallback parent, TronChainParameterCache info) {
        this.parent = parent;
        this.cache = info;
    }

    @Override
    public void onSigned(Protocol$Transaction tx, NetMessage netMessage) {
        // The NetMessage comes from the signer here, whereas SignCallback builds its own from the
        // signed size.
        HexUtils.checkResources(this.parent.activity.coinCode, this.parent.amount, netMessage, this.parent.feeLimit, this.parent.deductFee, this.cache, new BroadcastKeyCallback(this, tx));
    }

    @Override
    public void onError(int error) {
        this.parent.activity.dismissProgressDialog();
        // The insufficient-balance code gets Coin.TRX's simple coin code and a space in front of
        // the text. Any other code is shown as a resource id.
        if(error == R.string.balance_insufficient){
            ToastUtils.show(this.parent.activity, Coin.TRX.getSimpleCoincode() + " " + this.parent.activity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.show(this.parent.activity, error);
        }
    }
}
