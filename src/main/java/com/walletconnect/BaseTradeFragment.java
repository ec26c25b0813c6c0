package com.walletconnect;

import com.melrofen.api.RetrofitError;

/**
 * Base of the trade tabs: the loading dialog of LoadingDialogFragment plus toasts and the
 * handling of failed requests. Callable from any thread; UI work is posted to the main thread.
 */
public class BaseTradeFragment extends LoadingDialogFragment {

    public void dismissLoading() {
        dismissDialog();
    }

    public void showLoadingMessage(int messageRes) {
        showLoadingWithRes(messageRes);
    }

    public void showToast(final int messageRes) {
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), messageRes);
                }
            }
        });
    }

    public void showToastMessage(final String message) {
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), message);
                }
            }
        });
    }

    /** An explanation in a one-button dialog. */
    public void showTipDialog(final String message) {
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ConfirmDialogBuilder.builder().message(message).singleButton(true).show(getChildFragmentManager());
                }
            }
        });
    }

    /** Shows the server's message for the failed request. */
    public void showError(final RetrofitError error) {
        final String message = ApiErrorParser.getErrorMessage(error);
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), message);
                }
            }
        });
    }

    /** A request failed (error null when it failed before reaching the server): loading ends and the error is shown. */
    public void onError(RetrofitError error) {
        dismissLoading();
        if (error != null) {
            showError(error);
        }
    }
}
