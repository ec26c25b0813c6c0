/*
 * Continues the default TRX route once a transaction is built. It installs a new HdSigner with a
 * TronPasswordListener and a fresh ProgressController on the activity, then signs the raw
 * transaction bytes with the address from AddressProvider. Build errors close the wait dialog and
 * show the error resource as a toast.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

public class TronBroadcastListener implements TransactionBuilder.SingleTxCallback {
    public final MembershipChainParamsCallback tronSignCallback;

    public TronBroadcastListener(MembershipChainParamsCallback tronSignCallback) {
        this.tronSignCallback = tronSignCallback;
    }

    @Override
    public void onError(int errorRes) {
        tronSignCallback.payRunnable.activity.dismissProgressDialog();
        ToastUtils.showRes(tronSignCallback.payRunnable.activity, errorRes);
    }

    @Override
    public void onBuilt(Protocol$Transaction transaction) {
        byte[] rawData = transaction.getRawData().toByteArray();
        PayRunnable payRunnable = tronSignCallback.payRunnable;
        MembershipActivity.setTrxSigner(payRunnable.activity, new HdSigner(payRunnable.activity, new TronPasswordListener(this)));
        MembershipActivity.setProgressDialog(tronSignCallback.payRunnable.activity,
                new ProgressController(tronSignCallback.payRunnable.activity));
        payRunnable = tronSignCallback.payRunnable;
        // The last argument is the inverse of the runnable's useDefaultTx, the same flag
        // PayRunnable gives the EVM signer.
        MembershipActivity.getTrxSigner(payRunnable.activity).sign(AddressProvider.getInstance().getAddress(), rawData,
                com.melrofen.bitcoin.alt.Coin.fromValue(payRunnable.coin.getCoinCode()), !payRunnable.useDefaultTx);
    }
}
