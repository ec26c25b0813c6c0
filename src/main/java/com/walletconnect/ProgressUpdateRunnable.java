/*
 * On the main thread, fills the progress circle to 100 and attaches an end listener, but only when
 * the two addresses match.
 */
package com.walletconnect;

import com.melrofen.util.Utils;

public class ProgressUpdateRunnable implements Runnable {
    public final ProgressCallback parent;
    public final String resultAddress;
    public final boolean valid;

    public ProgressUpdateRunnable(ProgressCallback parent, String resultAddress, boolean valid) {
        this.parent = parent;
        this.resultAddress = resultAddress;
        this.valid = valid;
    }

    @Override
    public void run() {
        // An empty address on either side counts as a match, and case is ignored, so 0xAbC equals
        // 0xabc. On a mismatch nothing changes.
        if (Utils.isEmpty(parent.expectedAddress) || Utils.isEmpty(resultAddress)
                || parent.expectedAddress.toLowerCase().equals(resultAddress.toLowerCase())) {
            parent.activity.progressView.setProgress(100);
            parent.activity.progressView.setAniListener(new ProgressAnimationEndListener(this));
        }
    }
}
