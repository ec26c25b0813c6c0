package com.walletconnect;

import com.melrofen.MelrofenApplication_;

public class LoadingDialogBuilder {
    private final LoadingDialog dialog = new LoadingDialog();

    public static LoadingDialogBuilder builder() {
        return new LoadingDialogBuilder();
    }

    public LoadingDialogBuilder message(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    public LoadingDialogBuilder message(int messageRes) {
        return messageRes(messageRes);
    }

    public LoadingDialogBuilder text(CharSequence message) {
        return message(message);
    }

    public LoadingDialogBuilder messageRes(int messageRes) {
        return message(MelrofenApplication_.getInstance().getString(messageRes));
    }

    public LoadingDialog build() {
        return dialog;
    }
}
