/*
 * Callback that opens the fragment's send dialog for the address held by its TxConfirmRunnable.
 */
package com.walletconnect;

class TxConfirmCallbackRunnable implements Runnable {
    final TxConfirmRunnable outer;

    TxConfirmCallbackRunnable(TxConfirmRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.showSendDialog(outer.address);
    }
}
