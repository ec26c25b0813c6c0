package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;

import com.melrofen.R;

/**
 * Tells why the storage permission is asked for (below Android 10) before the system prompt;
 * confirming asks again.
 */
public class PermissionRemindDialog extends ConfirmDialog {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        message = getString(R.string.request_permission_read_external_storage);
        return super.onCreateDialog(savedInstanceState);
    }
}
