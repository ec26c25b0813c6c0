/*
 * Runs when the progress view finishes closing after a cancelled signature on the default TRX
 * route. It reports the cancel message through TronPasswordListener.onError, which shows it in a
 * dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class TronCancelListener implements CircleProgressView.CompletionListener {
    public final TronPasswordListener passwordListener;

    public TronCancelListener(TronPasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    @Override
    public void onProgressComplete() {
        passwordListener.onError(passwordListener.broadcastListener.tronSignCallback.payRunnable.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
