/*
 * Runs a biometric check tied to a keystore cipher and reports the outcome through a
 * BiometricFlow.Callback. The constructor caches the fingerprint manager, opens preferences,
 * creates the cipher and then initialises the key. execute stores the callback, builds a prompt
 * whose negative button label depends on showCancel, and checks whether the key has changed. If it
 * has, execute reports a fallback; otherwise it authenticates with the cipher wrapped in a
 * CryptoObject. The cancellation signal field is shared by the prompt, the negative button
 * listener and BiometricCallback, and is cancelled after success, error or a negative click.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;

import com.melrofen.R;
import com.melrofen.util.Utils;

import javax.crypto.Cipher;

/**
 * Shows the platform BiometricPrompt bound to the keystore cipher and reports the outcome through
 * the BiometricFlow.Callback.
 */
public class BiometricAuthenticator implements CancellableOperation{
	
	/**
	 * Created in the constructor, then used both for the key-change check and as the prompt's
	 * CryptoObject.
	 */
	public Cipher cipher;
	public BiometricPrompt prompt;
	public CancellationSignal cancellationSignal;
	public BiometricFlow.Callback callback;
	public Activity activity;
	public FingerprintManager fingerprintManager;
	/**
	 * True labels the negative button "cancel"; false labels it as switching to password entry.
	 */
	public boolean showCancel;

	public AppPreferences_ preferences;

	public BiometricAuthenticator(Activity activity, boolean showCancel) {
		this.activity = activity;
		this.showCancel = showCancel;
		// The field is still null here, so this queries the system service and caches the result.
		fingerprintManager = getFingerprintManager(activity);
		preferences = new AppPreferences_(activity);
		cipher = KeystoreHelper.getInstance().createCipher();
		KeystoreHelper.getInstance().initKey(activity, false);
	}

	@Override
	public void execute(CancellationSignal cancellationSignal, BiometricFlow.Callback callback) {
		// Stored before the prompt is built because the negative button listener and
		// BiometricCallback read it through getCallback at event time.
		this.callback = callback;
		BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
				.setTitle(activity.getResources().getString(R.string.fingerprint_verification))
				.setSubtitle("")
				.setNegativeButton(activity.getResources().getString(showCancel?R.string.cancel:R.string.fingerprint_verification_use_password),
						activity.getMainExecutor(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Fields are read when the button is clicked, so the listener sees
								// the signal that execute assigns later; both are null-checked
								// because the key-changed path never assigns the signal.
								if (getCallback() != null) {
									getCallback().onNegativeButtonClicked();
								}
								if (getCancellationSignal() != null && !getCancellationSignal().isCanceled()) {
									getCancellationSignal().cancel();
								}
							}
						});
		prompt = builder.build();

		try {
			// If the cipher reports changed enrollment, only onFallback fires. No prompt
			// is shown and the signal field is not updated.
			if(KeystoreHelper.getInstance().isKeyChanged(cipher)) {
				Log.i("Biometric", "FINGER CHANGED!");
				this.callback.onFallback();
				return;
			} else {
				// A null signal from the caller is replaced with a new one, so the callbacks
				// always have something to cancel.
				this.cancellationSignal = cancellationSignal;
				if (this.cancellationSignal == null) {
					this.cancellationSignal = new CancellationSignal();
				}

				prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), this.cancellationSignal, activity.getMainExecutor(), new BiometricCallback());
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.i("authenticate error", String.valueOf(e.getMessage()));
			// Only this exact message leads to a fallback, and only when fingerprint login is
			// enabled in preferences; any other IllegalStateException is logged, and no callback
			// fires.
			if(!Utils.isEmpty(e.getMessage()) && e.getMessage().equals("Crypto primitive not initialized")) {
				if(preferences.fingerprintEnabled().getOr(false)) {
					this.callback.onFallback();
				}
			}
		} catch (Exception e) {
			// Other failures are only logged, so the caller's callback never hears about them.
			Log.i("authenticate error", "other error.");
			e.printStackTrace();
		}



	}

	private BiometricFlow.Callback getCallback() {
		return callback;
	}

	private CancellationSignal getCancellationSignal() {
		return cancellationSignal;
	}

	/**
	 * Lazily caches the manager; after the first call the context argument is ignored.
	 */
	public final FingerprintManager getFingerprintManager(Context context) {
		if (fingerprintManager == null) {
			fingerprintManager = context.getSystemService(FingerprintManager.class);
		}
		return fingerprintManager;
	}

	/**
	 * Reports false when the device has no fingerprint manager.
	 */
	public boolean isFingerprintEnrolled() {
		if (fingerprintManager != null) {
			return fingerprintManager.hasEnrolledFingerprints();
		}
		return false;
	}

	public boolean isFingerprintHardwareAvailable() {
		if (fingerprintManager != null) {
			return fingerprintManager.isHardwareDetected();
		}
		return false;
	}

	public class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {
			super.onAuthenticationError(errorCode, errString);
			// Errors, including user or system cancellation, are reported as onDismiss before the
			// signal is cancelled.
			getCallback().onDismiss();
			getCancellationSignal().cancel();
		}

		@Override
		public void onAuthenticationFailed() {
			super.onAuthenticationFailed();
		}

		@Override
		public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
			super.onAuthenticationHelp(helpCode, helpString);
		}

		@Override
		public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
			super.onAuthenticationSucceeded(result);
			// Only success is signalled; the authenticated cipher in the result is not passed on.
			getCallback().onSuccess();
			getCancellationSignal().cancel();
		}
	}
}
