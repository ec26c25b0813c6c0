/*
 * Runs a fingerprint check tied to a keystore cipher and reports the outcome through
 * BiometricFlow.Callback. The constructor obtains the system FingerprintManager, the cipher and
 * the preferences. execute shows a BiometricDialog, links the dialog's cancel events with a
 * CancellationSignal, and then starts authentication unless the key is reported changed.
 * AuthCallback turns system results into callback calls or dialog error hints. callback, dialog
 * and cancellationSignal are set in execute, so the listeners and AuthCallback depend on execute
 * having run first.
 */
package com.walletconnect;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;

import com.melrofen.util.Utils;

import javax.crypto.Cipher;

public class FingerprintAuthHelper implements CancellableOperation {
    public BaseActivity activity;
    public CancellationSignal cancellationSignal;
    public Cipher cipher;
    public BiometricFlow.Callback callback;
    public BiometricDialog dialog;
    public FingerprintManager fingerprintManager;
    public AppPreferences_ preferences;
    public FingerprintManager.AuthenticationCallback authCallback = new AuthCallback();

    public FingerprintAuthHelper(BaseActivity activity) {
        this.activity = activity;
        this.fingerprintManager = getFingerprintManager(activity);
        this.preferences = new AppPreferences_(activity);
        // This cipher is reused by every execute call, both for the isKeyChanged check and inside
        // the CryptoObject.
        this.cipher = KeystoreHelper.getInstance().createCipher();
        KeystoreHelper.getInstance().initKey(activity, false);
    }

    public final void dismissDialogIfAdded() {
        BiometricDialog biometricDialog = this.dialog;
        // Dismissing a dialog that is not attached is skipped. dismissAllowingStateLoss lets this
        // run even after the activity has saved its state.
        if (biometricDialog == null || !biometricDialog.isAdded()) {
            return;
        }
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void execute(CancellationSignal cancellationSignal, BiometricFlow.Callback callback) {
        this.callback = callback;
        BiometricDialog biometricDialog = DialogFactory.builder().build();
        biometricDialog.setListener(new BiometricDialog.Listener() {
            @Override
            public void onCancel() {
                // With a live signal, cancelling it lets the signal's listener dismiss the dialog
                // and call onDismiss. onDismiss is called directly only when there is no live
                // signal, so it is not reported twice.
                if (FingerprintAuthHelper.this.cancellationSignal != null && !FingerprintAuthHelper.this.cancellationSignal.isCanceled()) {
                    FingerprintAuthHelper.this.cancellationSignal.cancel();
                    return;
                }
                FingerprintAuthHelper.this.callback.onDismiss();
            }

            @Override
            public void onDismissRequested() {
                // This only cancels a live signal; the signal's listener then handles the
                // dismissal and the callback.
                if (FingerprintAuthHelper.this.cancellationSignal == null || FingerprintAuthHelper.this.cancellationSignal.isCanceled()) {
                    return;
                }
                FingerprintAuthHelper.this.cancellationSignal.cancel();
            }
        });
        this.dialog = biometricDialog;
        biometricDialog.show(this.activity.getSupportFragmentManager());
        this.cancellationSignal = cancellationSignal;
        // Callers may pass null, in which case a private signal is created so dialog cancellation
        // still works.
        if (cancellationSignal == null) {
            this.cancellationSignal = new CancellationSignal();
        }
        this.cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                FingerprintAuthHelper.this.dismissDialogIfAdded();
                FingerprintAuthHelper.this.callback.onDismiss();
            }
        });
        try {
            // When the key is reported changed, authentication is not started; the dialog closes
            // and the caller receives onFallback instead.
            if (KeystoreHelper.getInstance().isKeyChanged(this.cipher)) {
                Log.i("Biometric", "FINGER CHANGED!");
                dismissDialogIfAdded();
                this.callback.onFallback();
                return;
            }
            getFingerprintManager(this.activity).authenticate(new FingerprintManager.CryptoObject(this.cipher), this.cancellationSignal, 0, this.authCallback, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // onFallback follows only when the message is exactly "Crypto primitive not
            // initialized" and the allow-fallback preference is true (it defaults to false). In
            // every other IllegalStateException case the method returns without calling back.
            if (Utils.isEmpty(e.getMessage()) || !e.getMessage().equals("Crypto primitive not initialized") || !this.preferences.getAllowFallback().getOr(Boolean.FALSE)) {
                return;
            }
            this.callback.onFallback();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception closes the dialog and is reported as onDismiss.
            dismissDialogIfAdded();
            this.callback.onDismiss();
        }
    }

    public boolean isFingerprintEnrolled() {
        FingerprintManager fingerprintManager = this.fingerprintManager;
        if (fingerprintManager != null) {
            return fingerprintManager.hasEnrolledFingerprints();
        }
        return false;
    }

    public boolean isHardwareAvailable() {
        FingerprintManager fingerprintManager = this.fingerprintManager;
        if (fingerprintManager != null) {
            return fingerprintManager.isHardwareDetected();
        }
        return false;
    }

    public class AuthCallback extends FingerprintManager.AuthenticationCallback {
        public AuthCallback() {
        }

        @Override
        public void onAuthenticationError(int i, CharSequence charSequence) {
            super.onAuthenticationError(i, charSequence);
            FingerprintAuthHelper.this.dismissDialogIfAdded();
            FingerprintAuthHelper.this.callback.onDismiss();
        }

        @Override
        public void onAuthenticationHelp(int i, CharSequence charSequence) {
            super.onAuthenticationHelp(i, charSequence);
            // dialog is assigned in execute before authenticate is called, so it is set by the
            // time the system reports help or failure.
            FingerprintAuthHelper.this.dialog.showError();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
            super.onAuthenticationSucceeded(authenticationResult);
            // The caller hears of success before the dialog is dismissed.
            FingerprintAuthHelper.this.callback.onSuccess();
            FingerprintAuthHelper.this.dismissDialogIfAdded();
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            FingerprintAuthHelper.this.dialog.showError();
        }
    }

    public final FingerprintManager getFingerprintManager(Context context) {
        // The manager is fetched lazily and cached. getSystemService can return null where the
        // service is absent, which the enrolled and hardware checks treat as false.
        if (this.fingerprintManager == null) {
            this.fingerprintManager = context.getSystemService(FingerprintManager.class);
        }
        return this.fingerprintManager;
    }
}
