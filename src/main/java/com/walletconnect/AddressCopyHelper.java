/*
 * Shows an HTML warning dialog with the formatted address. Its cancel button, labeled as a copy
 * action, copies the raw address to the clipboard and opens a second warning that repeats that raw
 * address.
 */
package com.walletconnect;

import com.melrofen.R;

public class AddressCopyHelper {
    public static void showCopyAddressDialog(final BaseActivity activity, final String address) {
        BottomAlertDialogFragment.BottomAlertDialogFragmentBuilder builder = BottomAlertDialogFragment.builder();
        builder.setTitle(activity.getString(R.string.dapp_jump_alert_tip_title));
        builder.setCancelText(activity.getString(R.string.address_copy));
        // Only this first message formats the address; the clipboard and the second message use it
        // unchanged.
        builder.setMessage(activity.getString(R.string.token_contract_address_warming_info, AddressFormatter.format(address)));
        builder.setHtml(true);
        BaseBottomDialogFragment dialog = builder.build();
        dialog.setOnCancelClick(new Runnable() {
            @Override
            public void run() {
                ClipboardHelper.copy(address);
                BottomAlertDialogFragment.BottomAlertDialogFragmentBuilder builder = BottomAlertDialogFragment.builder();
                builder.setTitle(activity.getString(R.string.dapp_jump_alert_tip_title));
                builder.setMessage(activity.getString(R.string.token_contract_address_copy_warming_info, address));
                builder.setHtml(true);
                builder.build().show(activity.getSupportFragmentManager());
            }
        });
        // The close control is hidden, so only the dialog's own buttons remain.
        dialog.setShowClose(false);
        dialog.show(activity.getSupportFragmentManager());
    }
}
