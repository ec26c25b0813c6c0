package com.walletconnect;

import android.app.Activity;

/** The activity a register step runs in, for the messages the step shows. */
public class ContextHelper {

    public final Activity activity;

    public ContextHelper(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        if (activity != null && !activity.isFinishing()) {
            ToastUtils.showMessage(activity, message);
        }
    }
}
