package com.melrofen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melrofen.activity.mnemonic.BackupMnemonicAgainActivity_;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AppPreferences_;
import com.walletconnect.WalletCreator;

/**
 * Asks the user to write the seed words again before a transfer or receive goes on. While the
 * seed this app created is not yet verified, check() opens the write-again screen and holds the
 * caller's action; a verified result from that screen runs it.
 */
public class SeedWriteAgainUtil {

    public static final int REQUEST_WRITE_AGAIN = 24301;

    private final Activity activity;
    private final Fragment fragment;
    private Runnable pending;

    public SeedWriteAgainUtil(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public SeedWriteAgainUtil(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    /** Returns true when the write-again screen was opened; the caller then stops. */
    public boolean check() {
        return check(null);
    }

    /**
     * Returns true when the write-again screen was opened. The action then runs only after the
     * words are entered correctly; otherwise the caller runs it itself.
     */
    public boolean check(Runnable action) {
        Context context = context();
        if (context == null) {
            return false;
        }
        RegisterSeed seed = WalletCreator.getInstance().registerSeed;
        if (seed == null || seed.getWords() == null || seed.getWords().isEmpty()) {
            return false;
        }
        if (new AppPreferences_(context).getSharedPreferences().getBoolean("seedVerified", false)) {
            return false;
        }
        pending = action;
        BackupMnemonicAgainActivity_.IntentBuilder builder =
                BackupMnemonicAgainActivity_.createIntentBuilder(context).withRegisterSeed(seed);
        builder.supportFragment = fragment;
        builder.startForResult(REQUEST_WRITE_AGAIN);
        return true;
    }

    public boolean checkAndShow() {
        return check();
    }

    public boolean needsWriteAgain() {
        return check();
    }

    public boolean checkNeedWriteAgain() {
        return check();
    }

    public boolean checkWriteAgain(Runnable action) {
        return check(action);
    }

    public boolean checkBackup(Runnable action) {
        return check(action);
    }

    /** Returns true when the result is the write-again screen's; a verified result runs the held action. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_WRITE_AGAIN) {
            return false;
        }
        Runnable action = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK && action != null) {
            action.run();
        }
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
