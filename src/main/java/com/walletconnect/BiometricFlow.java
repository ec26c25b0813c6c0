package com.walletconnect;

/**
 * Outcomes of one fingerprint/biometric authentication run by a CancellableOperation.
 */
public class BiometricFlow {

    public interface Callback {
        void onSuccess();

        void onDismiss();

        /** The key was invalidated (new enrollment) or the cipher could not be used: fall back to the password. */
        void onFallback();

        void onNegativeButtonClicked();
    }
}
