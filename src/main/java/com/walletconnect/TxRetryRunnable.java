package com.walletconnect;

public class TxRetryRunnable implements Runnable {
    public final TxSubmitRunnable txSubmitRunnable;

    public TxRetryRunnable(TxSubmitRunnable txSubmitRunnable) {
        this.txSubmitRunnable = txSubmitRunnable;
    }

    @Override
    public void run() {
        txSubmitRunnable.activity.showDefaultWaitDialog();
        // Takes a fresh timestamp at run time rather than reusing one from when the transactions
        // were built.
        txSubmitRunnable.activity.submitTxWithGas(RpcManager.getInstance().getTimestamp(),
                txSubmitRunnable.index, txSubmitRunnable.firstTransaction, txSubmitRunnable.secondTransaction);
    }
}
