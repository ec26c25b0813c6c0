package com.walletconnect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melrofen.R;

/** Tells the user that the TRX balance can't pay the resources of a Tron transfer (a one-button dialog). */
public class TrxFeeDialog {

    public static void show(Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        ConfirmDialogBuilder.builder().message(R.string.send_tx_trx_resource_or_balance_insufficient).singleButton(true)
                .show(fragment.getChildFragmentManager());
    }

    /** The same dialog over a screen; may be called off the main thread. */
    public static void show(final FragmentActivity activity) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            ConfirmDialogBuilder.builder().message(R.string.send_tx_trx_resource_or_balance_insufficient).singleButton(true)
                    .show(activity.getSupportFragmentManager());
        });
    }
}
