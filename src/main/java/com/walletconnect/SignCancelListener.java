/*
 * When the circular progress view completes, reports the signing as cancelled by passing the
 * localized cancel message to the enclosing AccelerateTronSignCallback's onError.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class SignCancelListener implements CircleProgressView.CompletionListener {

    public final AccelerateTronSignCallback outer;

    public SignCancelListener(AccelerateTronSignCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onProgressComplete() {
        outer.onError(outer.outer.outer.outer.outer.getString(R.string.bithd_signmsg_cancel));
    }
}
