/*
 * Holds everything needed to build and send a TRX transfer for the exchange. When run, it starts a
 * new thread that builds the transfer through SignTransactionRunnable. The listener then passes
 * the result to the activity's async send, with delay carried through unchanged.
 */
package com.walletconnect;

import java.math.BigInteger;

public class SignTransactionTask implements Runnable {

    public SignTransactionTask(ExchangeCoinActivity exchangeCoinActivity, String walletName, String walletAddress, String fromAddress, BigInteger amount, String memo, long delay) {
        this.exchangeActivity = exchangeCoinActivity;
        this.walletName = walletName;
        this.walletAddress = walletAddress;
        this.fromAddress = fromAddress;
        this.amount = amount;
        this.memo = memo;
        this.delay = delay;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final String walletName;

    public final String walletAddress;

    public final String fromAddress;

    public final BigInteger amount;

    public final String memo;

    /**
     * Not read in this chain except to be passed on to sendAsyncTRXTx.
     */
    public final long delay;

    @Override
    public void run() {
        // Building the transaction runs off the calling thread
        new Thread(new SignTransactionRunnable(this)).start();
    }
}
