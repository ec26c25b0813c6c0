/*
 * Receives TransactionBuilder's result on the TRX route that builds with the password. A new
 * HdSigner signs the built transaction's raw bytes with the address from AddressProvider, and
 * TronPasswordPrompt holds the unsigned transaction for the signature. Errors close the wait
 * dialog and show a toast.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

public class TronSendCallback implements TransactionBuilder.TxPairCallback {
    public final PayRunnable payRunnable;

    public TronSendCallback(PayRunnable payRunnable) {
        this.payRunnable = payRunnable;
    }

    @Override
    public void onError(int errorRes) {
        payRunnable.activity.dismissProgressDialog();
        // An insufficient balance gets the TRX code put in front, so the user sees which coin is
        // short.
        if (errorRes == R.string.balance_insufficient) {
            ToastUtils.showText(payRunnable.activity, Coin.TRX.getSimpleCoincode() + " " + payRunnable.activity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showRes(payRunnable.activity, errorRes);
        }
    }

    @Override
    public void onBuilt(Protocol$Transaction transaction, Protocol$Transaction signed) {
        byte[] rawData = transaction.getRawData().toByteArray();
        MembershipActivity.setTrxSigner(payRunnable.activity, new HdSigner(payRunnable.activity, new TronPasswordPrompt(this, transaction)));
        MembershipActivity.setProgressDialog(payRunnable.activity, new ProgressController(payRunnable.activity));
        MembershipActivity.getTrxSigner(payRunnable.activity).sign(AddressProvider.getInstance().getAddress(), rawData,
                Coin.fromValue(payRunnable.coin.getCoinCode()), false);
    }
}
