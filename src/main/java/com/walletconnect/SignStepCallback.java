package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

/**
 * Non-custom path, where the transaction arrives already signed. After the unlock SignCompleteRunnable
 * sends it; a cancelled unlock runs the screen's cancel task.
 */
public class SignStepCallback implements TronTxSender.TxSignStepListener {

    public final TronSignTransactionRunnable parent;

    public SignStepCallback(TronSignTransactionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSigned(Protocol$Transaction transaction, Protocol$Transaction rawTransaction) {
        SendSingleTxActivity.getWalletHelper(parent.activity).execute(
                new SignCompleteRunnable(this, transaction, rawTransaction),
                SendSingleTxActivity.getRefreshTask(parent.activity));
    }

    @Override
    public void onError(int titleId) {
        // On error the progress dialog closes and send is enabled again before the toast appears.
        parent.activity.dismissProgressDialog();
        parent.activity.setSendEnabled(true);
        ToastUtils.showToast(parent.activity, titleId);
    }
}
