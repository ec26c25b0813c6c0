package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.google.protobuf.ByteString;

/**
 * Entry point for signing a Tron transaction. Custom accounts refresh and then sign in two steps;
 * other accounts build and sign in one call.
 */
public class TronSignTransactionRunnable implements Runnable {
    public final SendSingleTxActivity activity;
    public final Protocol$Transaction transaction;
    public final Protocol$Transaction rawTransaction;
    public final String owner;
    public final ByteString firstData;
    public final ByteString secondData;

    public TronSignTransactionRunnable(SendSingleTxActivity parent, Protocol$Transaction transaction, Protocol$Transaction rawTx,
                            String owner, ByteString firstData, ByteString secondData) {
        this.activity = parent;
        this.transaction = transaction;
        this.rawTransaction = rawTx;
        this.owner = owner;
        this.firstData = firstData;
        this.secondData = secondData;
    }

    @Override
    public void run() {
        // Only AddressInvalidPrivateKeyException is caught here. It closes the progress dialog and
        // re-enables send so the user can retry.
        try {
            if (WalletManager.getInstance().isCustomAccount()) {
                SendSingleTxActivity.runAfterRefresh(activity, new SignRunnable(this));
            } else {
                TronTxSender.buildAndSignTx(transaction, rawTransaction, owner,
                        activity.getMemo(), firstData, secondData, new SignStepCallback(this));
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            activity.dismissProgressDialog();
            activity.setSendEnabled(true);
            // Addresses imported by private key get a specific signing error message; all others
            // get the generic send failure.
            if (AddressPrivateKeyUtils.checkPrivateKey(activity.coinCode, activity)) {
                ToastUtils.showToast(activity, activity.getString(R.string.ethereum_import_private_key_sign_error));
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.tx_send_failure));
            }
        }
    }
}
