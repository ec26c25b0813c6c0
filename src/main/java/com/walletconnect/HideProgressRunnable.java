/*
 * Runs on the main thread after a contract check fails, hiding both the suggestion panel and the
 * suggestion-error panel of the send screen.
 */
package com.walletconnect;

import android.view.View;

public class HideProgressRunnable implements Runnable {
    public final ProgressCallback parent;

    public HideProgressRunnable(ProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.suggestionLayout.setVisibility(View.GONE);
        parent.activity.suggestionErrorLayout.setVisibility(View.GONE);
    }
}
