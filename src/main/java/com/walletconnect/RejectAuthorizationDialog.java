package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;

import com.melrofen.R;

/**
 * Shown after the storage permission was refused: confirming leads to the app's system settings,
 * cancelling gives up.
 */
public class RejectAuthorizationDialog extends ConfirmDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        message = getString(R.string.request_permission_storage_guide_setting);
        showCancel = true;
        return super.onCreateDialog(savedInstanceState);
    }
}
