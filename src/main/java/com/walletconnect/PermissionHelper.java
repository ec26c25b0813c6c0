/*
 * Singleton that runs a permission flow for a fragment through dialogs and reports the outcome to
 * a callback. requestPermission stores the fragment and callback. On API level 29 or higher it
 * completes at once; otherwise it shows a reminder dialog whose confirm asks to request again.
 * showRejectDialog reuses the stored fragment and callback to offer opening settings or rejecting.
 */
package com.walletconnect;

import android.os.Build;

import androidx.fragment.app.Fragment;

public class PermissionHelper {
    public Fragment fragment;
    public PermissionCallback callback;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    public static PermissionHelper instance;

    public interface PermissionCallback {
        void onRequestAgain();

        void onOpenSettings();

        void complete();

        void reject();
    }

    public static PermissionHelper getInstance() {
        if (null == instance) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void requestPermission(Fragment fragment, PermissionCallback callback) {
        // Each call replaces the previous fragment and callback, so only the latest request
        // receives results.
        this.fragment = fragment;
        this.callback = callback;

        // From API 29 on, no dialog is shown and complete is called right away.
        if (Build.VERSION.SDK_INT >= 29) {
            callback.complete();
            return;
        }
        PermissionRemindDialog dialog = PermissionRemindDialogBuilder.builder().build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                // The field is read when the click happens, so a newer request's callback receives
                // it.
                if (null != PermissionHelper.this.callback) {
                    PermissionHelper.this.callback.onRequestAgain();
                }
            }
        });
        dialog.show(this.fragment.getFragmentManager(), "permission_remind");
    }

    public void showRejectDialog() {
        RejectAuthorizationDialog rejectDialog = RejectAuthorizationDialogBuilder.builder().build();
        rejectDialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.reject();
                }
            }
        });
        rejectDialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onOpenSettings();
                }
            }
        });
        // Relies on fragment having been set by an earlier requestPermission call.
        rejectDialog.show(this.fragment.getFragmentManager(), "reject_authorization");
    }
}
