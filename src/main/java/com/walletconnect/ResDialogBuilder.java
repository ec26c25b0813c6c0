package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;

public class ResDialogBuilder {
    private final ResDialog dialog = new ResDialog();

    public static ResDialogBuilder builder() {
        return new ResDialogBuilder();
    }

    public ResDialog build() {
        dialog.setMessage(MelrofenApplication_.getInstance().getString(R.string.network_error));
        return dialog;
    }
}
