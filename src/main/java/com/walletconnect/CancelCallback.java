package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class CancelCallback implements CircleProgressView.CompletionListener {
    public final SignCallback callback;

    public CancelCallback(SignCallback signCallback) {
        this.callback = signCallback;
    }

    @Override
    public void onCancel() {
        SignCallback signCallback = this.callback;
        signCallback.onError(signCallback.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
