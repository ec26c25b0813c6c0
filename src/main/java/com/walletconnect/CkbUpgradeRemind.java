package com.walletconnect;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.nervos.NervosAddressActivity_;

/**
 * Tells the user that the CKB address must be upgraded first; confirming opens the address
 * upgrade screen.
 */
public class CkbUpgradeRemind {
    public static void show(final Fragment fragment, String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.confirmText(fragment.getString(R.string.nervos_upgrade_address_go));
        builder.cancelText(fragment.getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                NervosAddressActivity_.createIntentBuilder(fragment.getContext()).start();
            }
        });
        dialog.showDialog(fragment.getFragmentManager());
    }
}
