package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Receives the built transaction and starts device signing of its raw data only.
 */
public class AccelerateTronBuildCallback implements TransactionBuilder.BroadcastCallback {

    public final TronChainParamsCallback outer;

    public AccelerateTronBuildCallback(TronChainParamsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onBroadcastFailed(int errorMessage) {
        outer.outer.outer.dismissProgressDialog();
        outer.outer.outer.enableConfirmButton();
        ToastUtils.showMessageRes(outer.outer.outer, errorMessage);
    }

    @Override
    public void onTransactionReady(Protocol$Transaction txUnsigned) {
        byte[] dataToSend = txUnsigned.getRawData().toByteArray();
        // progressController must exist before signing starts, because AccelerateTronSignCallback uses it
        // without a null check.
        outer.outer.outer.tronSigner = new HdSigner(outer.outer.outer, new AccelerateTronSignCallback(this));
        outer.outer.outer.progressController = new ProgressController(outer.outer.outer);
        outer.outer.outer.tronSigner.sign(AddressProvider.getInstance().getAddress(),
                dataToSend, Coin.fromValue(outer.outer.coin.getCode()), false);
    }
}
