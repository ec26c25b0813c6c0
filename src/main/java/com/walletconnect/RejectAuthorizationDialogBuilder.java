package com.walletconnect;

public class RejectAuthorizationDialogBuilder {
    public static RejectAuthorizationDialogBuilder builder() {
        return new RejectAuthorizationDialogBuilder();
    }

    public RejectAuthorizationDialog build() {
        return new RejectAuthorizationDialog();
    }
}
