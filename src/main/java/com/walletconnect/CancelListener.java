/*
 * Routes the end of the cancel progress animation into the owning SignCallback's error path, which
 * dismisses dialogs and shows the localized cancel message.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class CancelListener implements CircleProgressView.CompletionListener {
    private final SignCallback signCallback;

    public CancelListener(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    @Override
    public void onProgressComplete() {
        signCallback.onError(signCallback.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
