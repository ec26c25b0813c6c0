package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.api.RetrofitError;

/**
 * Base of the dialogs that name their layout in code: a title-less dialog showing the layout the
 * subclass gives (under either name). A request it runs shows a wait dialog over it, and its
 * failure closes that and tells the error.
 */
public class BaseLayoutDialogFragment extends DialogFragment {
    public LoadingDialog loadingDialog;

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutId();
        return layout == 0 ? super.onCreateView(inflater, container, savedInstanceState) : inflater.inflate(layout, container, false);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public int getWindowAnimationStyle() {
        return android.R.style.Animation_Dialog;
    }

    /**
     * The wait dialog is this dialog's child, so it closes with it.
     */
    public void showProgress(String message) {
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

    public void showMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showMessage(getActivity(), message);
        }
    }

    public void handleRetrofitError(RetrofitError error) {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        showMessage(ApiErrorParser.buildErrorMessage(error, false));
    }
}
