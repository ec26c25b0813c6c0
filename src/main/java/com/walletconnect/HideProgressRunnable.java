package com.walletconnect;

import android.view.View;

/**
 * Posted on a contract check error. It hides the progress area and its detail.
 */
public class HideProgressRunnable implements Runnable {
    public final ProgressCallback parent;

    public HideProgressRunnable(ProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressContainer.setVisibility(View.GONE);
        parent.activity.progressDetail.setVisibility(View.GONE);
    }
}
