package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Receives the result of the resource check and broadcast step.
 */
public class ExchangeTronBroadcastCallback implements HexUtils.TronBroadcastListener {

    public ExchangeTronBroadcastCallback(TronChainParamCallback tronChainParamCallback, Protocol$Transaction transaction) {
        this.chainParamCallback = tronChainParamCallback;
        this.transaction = transaction;
    }

    public final TronChainParamCallback chainParamCallback;

    public final Protocol$Transaction transaction;

    @Override
    public void onFailure() {
        chainParamCallback.sendTask.exchangeActivity.dismissProgressDialog();
        // On failure, loading closes and the shared send error is shown.
        TrxFeeDialog.show(chainParamCallback.sendTask.exchangeActivity);
    }

    @Override
    public void success() {
        // Even after success, the order is created only if the broadcast verifier also passes.
        ExchangeCoinActivity.getTronBroadcastVerifier(chainParamCallback.sendTask.exchangeActivity)
                .verify(new TronBroadcastSuccessRunnable(this), new TronBroadcastFailureRunnable(this));
    }
}
