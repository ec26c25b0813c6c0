package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.R;

/** Tells the user that the TRX balance can't pay the resources of a TRC20 transfer (a one-button dialog). */
public class TrxFeeDialog {

    public static void show(Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        ConfirmDialogBuilder.builder().message(R.string.send_tx_trx_resource_or_balance_insufficient).singleButton(true)
                .show(fragment.getChildFragmentManager());
    }
}
