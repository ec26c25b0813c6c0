package com.walletconnect;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs that run a request of their own: a wait dialog shown over them while
 * it runs.
 */
public class BaseDialogFragment extends DialogFragment {
    public LoadingDialog loadingDialog;
    /** Run when the dialog's confirming action is taken. */
    public Runnable onConfirm;

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void showLoading(String message) {
        if (!isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogBuilder.builder().message(message).build();
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show(getChildFragmentManager());
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
