/*
 * Handles a successful BitHdSigner signature by closing the signer dialog and submitting the
 * signed transaction with the payer address.
 */
package com.walletconnect;

public class SignResultListener implements BitHdSigner.SignSuccessCallback {

    public final TxSigningRunnable outer;

    public SignResultListener(TxSigningRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onSignSuccess(long requestId, String signedTx) {
        outer.outer.dismissBitHdDialog();
        outer.outer.submitAccelerateTx(signedTx, outer.address);
    }
}
