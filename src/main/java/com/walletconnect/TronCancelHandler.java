/*
 * Runs when the progress view finishes closing after a cancelled TRX signature. It reports the
 * cancel message through TronPasswordPrompt.onError, which shows it in a dialog.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class TronCancelHandler implements CircleProgressView.CompletionListener {
    public final TronPasswordPrompt passwordPrompt;

    public TronCancelHandler(TronPasswordPrompt passwordPrompt) {
        this.passwordPrompt = passwordPrompt;
    }

    @Override
    public void onProgressComplete() {
        passwordPrompt.onError(passwordPrompt.sendCallback.payRunnable.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
