/*
 * When the fee helper's circular progress finishes after a second signature was cancelled, reports
 * the localized cancel message through the SignResultCallback error path.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class CancelSignListener implements CircleProgressView.CompletionListener {
    public final SignResultCallback parent;

    public CancelSignListener(SignResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressComplete() {
        parent.onError(parent.parent.parent.parent.parent.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
