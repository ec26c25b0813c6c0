package com.walletconnect;

/**
 * Builds the fingerprint prompt (BiometricDialog) that FingerprintAuthHelper shows.
 */
public class DialogFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public BiometricDialog build() {
            return new BiometricDialog();
        }
    }
}
