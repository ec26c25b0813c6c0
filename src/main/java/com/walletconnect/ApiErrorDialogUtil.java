package com.walletconnect;

/**
 * Shows a server error message in a dialog with one button (for errors the user must read, not a
 * passing toast).
 */
public class ApiErrorDialogUtil {
    public static void show(String message, BaseDialogActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialogBuilder.builder()
                .message(message)
                .singleButton(true)
                .build()
                .showDialog(activity.getSupportFragmentManager());
    }
}
