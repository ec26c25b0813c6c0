package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

/**
 * Turns a cancel reported by the progress view into TrxSignResultCallback.onError with the
 * sign-cancel message, so both paths share one cleanup.
 */
public class CancelProgressListener implements CircleProgressView.CompletionListener {
    public final TrxSignResultCallback signResultCallback;

    public CancelProgressListener(TrxSignResultCallback signResultCallback) {
        this.signResultCallback = signResultCallback;
    }

    @Override
    public void onProgressComplete() {
        signResultCallback.onError(signResultCallback.signCallback.signTask.activity.getString(R.string.bithd_signmsg_cancel));
    }

}
