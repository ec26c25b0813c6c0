package com.walletconnect;

import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.model.NetMessage;
import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Broadcasts the signed transaction using the chain parameter cache from the loading step. It
 * keeps its InstantTronTxCallback so the final callback can reach the fragment and the order.
 */
public class TronChainCallback implements TransactionBuilder.TronSigningListener {
    public final InstantTronTxCallback txCallback;
    public final TronChainParameterCache cache;

    public TronChainCallback(InstantTronTxCallback txCallback, TronChainParameterCache cache) {
        this.txCallback = txCallback;
        this.cache = cache;
    }

    @Override
    public void onSigned(Protocol$Transaction transaction, NetMessage signedTransaction) {
        HexUtils.checkResources(SendCoinFragment.getWalletInfo(txCallback.fragment).getCoinCode(), txCallback.amount, signedTransaction, txCallback.fragment.getNetConfig(), txCallback.forceFlag, cache, new InstantTronBroadcastCallback(this, transaction));
    }

    @Override
    public void onError(int error) {
        // error is a string resource id, resolved here into the message shown.
        txCallback.fragment.showError(txCallback.fragment.getString(error));
    }
}
