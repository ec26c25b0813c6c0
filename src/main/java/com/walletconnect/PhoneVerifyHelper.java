/*
 * Prompts for phone verification on behalf of an activity or a fragment host. A confirm dialog is
 * built up front, and confirming it launches PhoneVerifyActivity with request code 100 from
 * whichever host is set. The verify methods store a pending callback. The host must forward
 * onActivityResult; on RESULT_OK the callback is posted to the main handler after 400 ms, and it
 * is cleared whatever the result. Strict mode shows a non-cancellable dialog first, while
 * non-strict mode opens the activity directly.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.phone.PhoneVerifyActivity;

public class PhoneVerifyHelper {
    /**
     * The constructors set one host each; where both are checked, the activity is preferred.
     */
    public ConfirmDialog dialog;
    public BaseDialogActivity activity;
    public Fragment fragment;
    public Runnable pendingCallback;

    public PhoneVerifyHelper(Fragment fragment) {
        this.fragment = fragment;
        createDialog();
    }

    public PhoneVerifyHelper(BaseDialogActivity activity) {
        this.activity = activity;
        createDialog();
    }

    /**
     * Returns true when it handled request code 100, so the host can skip its own handling.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && pendingCallback != null) {
                // Posted with a 400 ms delay on the main handler rather than run inline.
                MainHandler.handler().postDelayed(pendingCallback, 400);
            }
            // Cleared even on cancel, so a later result cannot run a stale callback.
            pendingCallback = null;
            return true;
        } else {
            return false;
        }
    }

    public final void createDialog() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setTitle(R.string.uncertificated_phone_number);

        ConfirmDialog newDialog = builder.build();
        newDialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                startVerifyActivity();
            }
        });

        dialog = newDialog;
    }

    /**
     * Runs on the main thread. The description and cancel text are updated even when the dialog is
     * already shown, and the method then returns without showing it again; a null cancel text is
     * used for non-cancellable dialogs.
     */
    public final void showDialog(final String desc, final boolean cancellable) {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    createDialog();
                }

                dialog.setDescription(desc);
                dialog.setCancelText(cancellable ? AppContext.context.getString(R.string.cancel) : null);

                if (dialog.isAdded())
                    return;

                FragmentManager manager = null;

                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                } else {
                    // Used when no activity is set, so fragment must then be non-null.
                    manager = fragment.getFragmentManager();
                }

                dialog.show(manager);
            }
        });
    }

    public final void startVerifyActivity() {
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, PhoneVerifyActivity.class), 100);
        } else if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), PhoneVerifyActivity.class), 100);
        }
    }

    /**
     * Always shows a cancellable dialog with no description.
     */
    public void requestVerify(Runnable callback) {
        if (activity == null && fragment == null)
            return;

        pendingCallback = callback;
        showDialog(null, true);
    }

    public void verify(boolean strict, Runnable callback) {
        verifyWithMessage(strict, null, callback);
    }

    public void verifyWithMessage(boolean strict, String desc, Runnable callback) {
        if (activity == null && fragment == null)
            return;

        pendingCallback = callback;

        // Strict mode asks in the dialog first; the activity opens only if the user confirms.
        if (strict) {
            showDialog(desc, false);
        } else {
            startVerifyActivity();
        }
    }
}
