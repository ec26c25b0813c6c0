package com.walletconnect;

import com.melrofen.trx.protos.Protocol;

/**
 * Receives the built transaction and starts device signing of its raw data only.
 */
public class TronBroadcastCallback implements TransactionBuilder.BroadcastCallback {

    public final TronChainParamsCallback outer;

    public TronBroadcastCallback(TronChainParamsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onBroadcastFailed(int errorMessage) {
        outer.outer.outer.dismissProgressDialog();
        outer.outer.outer.enableConfirmButton();
        ToastUtils.showMessageRes(outer.outer.outer, errorMessage);
    }

    @Override
    public void onTransactionReady(Protocol.Transaction txUnsigned) {
        byte[] dataToSend = txUnsigned.getRawData().toByteArray();
        // progressController must exist before signing starts, because TronSignCallback uses it
        // without a null check.
        outer.outer.outer.tronSigner = new HdSigner(outer.outer.outer, new TronSignCallback(this));
        outer.outer.outer.progressController = new ProgressController(outer.outer.outer);
        outer.outer.outer.tronSigner.signRawTransaction(AddressProvider.getInstance().getAddress(),
                dataToSend, CoinUtils2.toCoin(outer.outer.coin.getCode()));
    }
}
