package com.walletconnect;

/**
 * The "network unavailable" notice shown when requests keep failing; one button closes it.
 */
public class ResDialog extends ConfirmDialog {
    public void setOnClose(Runnable action) {
        setOnDismiss(action);
    }
}
