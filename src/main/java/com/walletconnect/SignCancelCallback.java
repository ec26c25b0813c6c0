/*
 * Reports a cancelled-signing error through the wrapped ResourcesSignCallback once the circular
 * progress view finishes, using the cancel text from that callback's activity.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class SignCancelCallback implements CircleProgressView.CompletionListener {
    public final ResourcesSignCallback signCallback;
    public SignCancelCallback(ResourcesSignCallback signCallback) {
        this.signCallback = signCallback;
    }

    @Override
    public void onProgressComplete() {
        signCallback.onError(signCallback.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
