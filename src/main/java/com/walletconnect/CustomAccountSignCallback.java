package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Custom-account path after the build. It creates a fresh signer and progress helper, then signs
 * rawTransaction's raw data.
 */
public class CustomAccountSignCallback implements TronTxSender.TxSignListener {
    public final SignRunnable parent;

    public CustomAccountSignCallback(SignRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSigned(Protocol$Transaction transaction, Protocol$Transaction rawTransaction) {
        byte[] bytes = rawTransaction.getRawData().toByteArray();
        // The signer and fee helper are replaced on every call, and the later steps reach these
        // instances through the activity.
        SendSingleTxActivity.setAccountHelper(parent.parent.activity, new HdSigner(
                parent.parent.activity, new HardwareSignCallback(this, transaction, rawTransaction)));
        SendSingleTxActivity.setFeeHelper(parent.parent.activity, new ProgressController(parent.parent.activity));
        SendSingleTxActivity.getAccountHelper(parent.parent.activity).sign(
                AddressProvider.getInstance().getAddress(),
                bytes,
                Coin.fromValue(parent.parent.activity.coinCode),
                true);
    }

    @Override
    public void onError(int titleId) {
        parent.parent.activity.dismissProgressDialog();
        parent.parent.activity.setSendEnabled(true);
        // An insufficient balance gets the TRX code prefixed to the message; other errors show
        // their title as is.
        if (titleId == R.string.balance_insufficient) {
            ToastUtils.showToast(parent.parent.activity, Coin.TRX.getSimpleCoincode() + " " + parent.parent.activity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showToast(parent.parent.activity, titleId);
        }
    }
}
