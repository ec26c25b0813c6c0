/*
 * An AnimationListener whose attach and detach callbacks do nothing, for callers that need a
 * listener.
 */
package com.walletconnect;

import android.view.View;

public class NoOpViewListener implements AnimationListener {

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
