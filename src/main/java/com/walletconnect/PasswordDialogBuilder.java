package com.walletconnect;

/** Makes a PasswordDialog. */
public class PasswordDialogBuilder {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public PasswordDialog build() {
            return new PasswordDialog();
        }
    }
}
