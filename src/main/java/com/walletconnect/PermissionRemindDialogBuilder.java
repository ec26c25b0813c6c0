package com.walletconnect;

public class PermissionRemindDialogBuilder {
    public static PermissionRemindDialogBuilder builder() {
        return new PermissionRemindDialogBuilder();
    }

    public PermissionRemindDialog build() {
        return new PermissionRemindDialog();
    }
}
