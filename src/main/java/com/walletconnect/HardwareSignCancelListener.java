package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

public class HardwareSignCancelListener implements CircleProgressView.CompletionListener {
    public final HardwareSignCallback parent;

    public HardwareSignCancelListener(HardwareSignCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressComplete() {
        // Runs when the fee helper's cancel progress completes. It reports the cancelled signature
        // through the first step's error dialog.
        parent.onError(parent.parent.parent.parent.activity.getString(R.string.bithd_signmsg_cancel));
    }
}
