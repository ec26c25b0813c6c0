package com.walletconnect;

public class TxRetryRunnable implements Runnable {
    public final TxSubmitRunnable txSubmitRunnable;

    public TxRetryRunnable(TxSubmitRunnable txSubmitRunnable) {
        this.txSubmitRunnable = txSubmitRunnable;
    }

    @Override
    public void run() {
        txSubmitRunnable.activity.showDefaultWaitDialog();
        // Signs both (package fee first) and sends them as one pair for the chosen package.
        txSubmitRunnable.activity.signAndSendEthTx(RpcManager.getInstance().getChainId(),
                txSubmitRunnable.index, txSubmitRunnable.firstTransaction, txSubmitRunnable.secondTransaction);
    }
}
