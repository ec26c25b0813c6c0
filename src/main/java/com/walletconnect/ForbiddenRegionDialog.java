package com.walletconnect;

import com.melrofen.R;

/**
 * Tells the user that the trade service refuses their region (the server answered 403). Callable
 * from any thread; the dialog is shown on the main thread.
 */
public class ForbiddenRegionDialog {
    public static void show(final BaseDialogActivity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(R.string.instant_trade_region_forbidden);
                builder.singleButton(true);
                builder.build().showDialog(activity.getSupportFragmentManager());
            }
        });
    }
}
