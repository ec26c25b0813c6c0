package com.melrofen.activity.piebank;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

/**
 * Treats a cancel on the sign progress view as a signing failure.
 */
public class CancelSignCallback implements CircleProgressView.CompletionListener{
    public final SignCallback parent;

    public CancelSignCallback(SignCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressComplete() {
        // Reuses onError() so both dialogs close and the cancel message is shown.
        this.parent.onError(this.parent.parent.parent.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
