/*
 * Reports a failed device signature with one fixed message. The error code is ignored, and
 * showError also closes the progress dialog.
 */
package com.walletconnect;

import com.melrofen.R;

public class BtcSignFailureCallback implements BitHdSigner.SignFailureCallback {
    public final PayRunnable payRunnable;

    public BtcSignFailureCallback(PayRunnable payRunnable) {
        this.payRunnable = payRunnable;
    }

    @Override
    public void onSignFailure(long errorCode) {
        payRunnable.activity.showError(payRunnable.activity.getString(R.string.bithd_sendtx_error_signfailure));
    }
}
