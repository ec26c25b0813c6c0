/*
 * Reports a sign cancellation when the progress view completes, passing the activity's localized
 * string R.string.bithd_signmsg_cancel to the wrapped callback's onError.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class CancelCallback implements CircleProgressView.CompletionListener {
    public final ReclaimSignCallback callback;

    public CancelCallback(ReclaimSignCallback signCallback) {
        this.callback = signCallback;
    }

    @Override
    public void onProgressComplete() {
        ReclaimSignCallback signCallback = this.callback;
        signCallback.onError(signCallback.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
