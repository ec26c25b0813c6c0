/*
 * Confirm action of the Tron-chain batch dialog: it hands a TxConfirmCallbackRunnable to the
 * fragment's activityResultHelper, and that callback opens showSendDialog for the stored address.
 */
package com.walletconnect;

class TxConfirmRunnable implements Runnable {
    final CollectionDetailFragment fragment;
    final String address;

    TxConfirmRunnable(CollectionDetailFragment fragment, String address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void run() {
        fragment.activityResultHelper.execute(new TxConfirmCallbackRunnable(this));
    }
}
