package com.walletconnect;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

/**
 * Receives the result of the keyboard hide request from onSelectClick. Whatever the result code,
 * the deferred click is replayed 200 ms later.
 */
public class AdCreateKeyboardHideReceiver extends ResultReceiver {

    public final AdvertCreateActivity activity;
    public final View view;

    public AdCreateKeyboardHideReceiver(AdvertCreateActivity activity, Handler handler,
                                View view) {
        super(handler);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        view.postDelayed(new DelayedViewClickRunnable(this), 200);
    }
}
