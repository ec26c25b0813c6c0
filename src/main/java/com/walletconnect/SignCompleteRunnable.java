/*
 * Sends a Tron transaction that is already signed once the wallet helper lets it run. It shows the
 * wait dialog, then passes the signed transaction, the owner address and the hex encoding of the
 * whole raw transaction to sendProtocolTx.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;

public class SignCompleteRunnable implements Runnable {
    public final SignStepCallback parent;
    public final Protocol$Transaction transaction;
    public final Protocol$Transaction rawTransaction;

    public SignCompleteRunnable(SignStepCallback parent, Protocol$Transaction transaction,
                                Protocol$Transaction rawTransaction) {
        this.parent = parent;
        this.transaction = transaction;
        this.rawTransaction = rawTransaction;
    }

    @Override
    public void run() {
        parent.parent.activity.showDefaultWaitDialog();
        parent.parent.activity.sendProtocolTx(transaction,
                parent.parent.owner,
                HexCodec.encode(rawTransaction.toByteArray()));
    }
}
