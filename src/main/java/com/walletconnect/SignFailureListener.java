/*
 * Handles a BitHdSigner signing failure by showing a localized sign-failure error on the activity;
 * the request id is ignored.
 */
package com.walletconnect;

import com.melrofen.R;

public class SignFailureListener implements BitHdSigner.SignFailureCallback {

    public final TxSigningRunnable outer;

    public SignFailureListener(TxSigningRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onSignFailure(long requestId) {
        outer.outer.showErrorMessage(outer.outer.getString(R.string.bithd_sendtx_error_signfailure));
    }
}
