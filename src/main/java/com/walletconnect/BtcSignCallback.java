/*
 * Sends a device-made signature on to submitPayment, passing true for useDefaultTx, null as the
 * password and the runnable's password in the last argument slot.
 */
package com.walletconnect;

public class BtcSignCallback implements BitHdSigner.SignSuccessCallback {
    public final PayRunnable payRunnable;

    public BtcSignCallback(PayRunnable payRunnable) {
        this.payRunnable = payRunnable;
    }

    @Override
    public void onSignSuccess(long code, String signature) {
        payRunnable.activity.submitPayment(payRunnable.info, true, signature, null, payRunnable.coin, payRunnable.password);
    }
}
