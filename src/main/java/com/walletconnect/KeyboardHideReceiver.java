/*
 * Waits for the soft-keyboard hide result and, whatever the result code, posts a
 * DispatchClickRunnable on the clicked view 200 ms later so AdPriceView handles the click.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

public class KeyboardHideReceiver extends ResultReceiver {

    final AdPriceView adPriceView;
    final View view;

    public KeyboardHideReceiver(AdPriceView adPriceView, Handler handler, View view) {
        super(handler);
        this.adPriceView = adPriceView;
        this.view = view;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        view.postDelayed(new DispatchClickRunnable(this), 200);
    }
}
