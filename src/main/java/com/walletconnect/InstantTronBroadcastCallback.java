package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Last step of the Tron send chain (TronTxCallback, then TronChainCallback, then this class).
 * Success reports the transaction together with the order id.
 */
public class InstantTronBroadcastCallback implements HexUtils.TronBroadcastListener {
    public final TronChainCallback chainCallback;
    public final Protocol$Transaction transaction;

    public InstantTronBroadcastCallback(TronChainCallback chainCallback, Protocol$Transaction transaction) {
        this.chainCallback = chainCallback;
        this.transaction = transaction;
    }

    @Override
    public void success() {
        chainCallback.txCallback.fragment.handleTxSuccess(transaction, chainCallback.txCallback.orderAddress.getOrderId());
    }

    @Override
    public void onFailure() {
        // The TRX balance can't pay the transaction's resources: loading is hidden and the fee dialog says so.
        chainCallback.txCallback.fragment.hideLoading();
        TrxFeeDialog.show(chainCallback.txCallback.fragment);
    }
}
