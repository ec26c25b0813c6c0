/*
 * Receives the TRX transfer built by TransactionBuilder. On success, it forwards the transaction,
 * net message, tx data and signature, together with the task's from address, amount and delay, to
 * sendAsyncTRXTx. On error, it shows the send-failure message.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;

public class SignTransactionListener implements TransactionBuilder.TxBuildCallback {

    public SignTransactionListener(SignTransactionRunnable signTransactionRunnable) {
        this.runnable = signTransactionRunnable;
    }

    public final SignTransactionRunnable runnable;

    @Override
    public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, boolean flag, ByteString signature, String txData) {
        SignTransactionTask task = runnable.signTask;
        // The argument order differs from onBuilt: txData comes before fromAddress, and flag is
        // passed second to last.
        task.exchangeActivity.sendAsyncTRXTx(transaction, accountNet, txData, task.fromAddress, task.amount, signature, flag, task.delay);
    }

    @Override
    public void onError(String message) {
        runnable.signTask.exchangeActivity.showSendFailure(message);
    }
}
