package com.walletconnect;

import android.os.Build;

/**
 * One fingerprint/biometric authentication: the platform BiometricPrompt from Android 9, the
 * fingerprint dialog before it. Outcomes go to the Callback.
 */
public class BiometricFlow {
    public CancellableOperation operation;
    public boolean hardwareAvailable;
    public boolean enrolled;

    public static BiometricFlow create(BaseActivity activity) {
        return create(activity, true);
    }

    /** Without a cancel, the prompt's button reads "use password", for a gate whose PIN entry stays behind it. */
    public static BiometricFlow create(BaseActivity activity, boolean showCancel) {
        BiometricFlow flow = new BiometricFlow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BiometricAuthenticator authenticator = new BiometricAuthenticator(activity, showCancel);
            flow.hardwareAvailable = authenticator.isFingerprintHardwareAvailable();
            flow.enrolled = authenticator.isFingerprintEnrolled();
            flow.operation = authenticator;
        } else {
            FingerprintAuthHelper helper = new FingerprintAuthHelper(activity);
            flow.hardwareAvailable = helper.isHardwareAvailable();
            flow.enrolled = helper.isFingerprintEnrolled();
            flow.operation = helper;
        }
        return flow;
    }

    /** True when the device has the hardware and at least one enrolled fingerprint. */
    public boolean isAvailable() {
        return hardwareAvailable && enrolled;
    }

    public void authenticate(Callback callback) {
        operation.execute(null, callback);
    }

    public interface Callback {
        void onSuccess();

        void onDismiss();

        /** The key was invalidated (new enrollment) or the cipher could not be used: fall back to the password. */
        void onFallback();

        void onNegativeButtonClicked();
    }
}
