package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Takes the built, unsigned transaction and passes its raw data to an HdSigner. The signer's
 * result goes to TrxSignResultCallback.
 */
public class TrxBuildSignCallback implements TransactionBuilder.BuildCallback {
    public final SignTxRunnable signTask;

    public TrxBuildSignCallback(SignTxRunnable signTask) {
        this.signTask = signTask;
    }

    @Override
    public void onError(int errorCode) {
        signTask.activity.dismissProgressDialog();
        signTask.activity.setSendEnabled(true);
        // An insufficient balance is shown with the TRX short code in front. Any other code is
        // shown as its own string resource.
        if (errorCode == R.string.balance_insufficient) {
            ToastUtils.showToast(signTask.activity, Coin.TRX.getSimpleCoincode() + " " + signTask.activity.getString(R.string.balance_insufficient));
        } else {
            ToastUtils.showToastRes(signTask.activity, errorCode);
        }
    }

    @Override
    public void onSuccess(Protocol$Transaction transaction) {
        byte[] rawData = transaction.getRawData().toByteArray();
        // Both helpers are installed before signing starts, because TrxSignResultCallback reads the
        // fee helper back on error and on cancel.
        SendSingleTxActivity.setAccountHelper(signTask.activity, new HdSigner(signTask.activity, new TrxSignResultCallback(this, transaction)));
        SendSingleTxActivity.setFeeHelper(signTask.activity, new ProgressController(signTask.activity));
        // TRC10 coins sign the SHA-256 of the raw data; all other coins hand over the raw bytes
        // themselves.
        if (CoinHelper.isTrc10(signTask.activity.coinCode)) {
            SendSingleTxActivity.getAccountHelper(signTask.activity).sign(AddressProvider.getInstance().getAddress(), CoinUtils.sha256(rawData), Coin.fromValue(signTask.activity.coinCode), false);
        } else {
            SendSingleTxActivity.getAccountHelper(signTask.activity).sign(AddressProvider.getInstance().getAddress(), rawData, Coin.fromValue(signTask.activity.coinCode), false);
        }
    }
}
