package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.util.Utils;

/**
 * Base of the screens another app opens to ask the wallet for something (a transfer, the user
 * id): a wait dialog while the request runs, and every failure ends the screen with a message.
 */
public class ExternalRequestActivity extends BaseDialogActivity {
    public LoadingDialog loadingDialog = new LoadingDialog();

    /** A failed request (or an empty answer, error null): shows why and ends the screen. May be called off the main thread. */
    public void onRequestFailed(final RetrofitError error) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                String message = error == null || Utils.isEmpty(error.getMessage())
                        ? getString(R.string.network_error) : error.getMessage();
                showMessageAndFinish(message, false);
            }
        });
    }

    /** The wallet has no login token, so nothing can be asked of the server. */
    public void onNotLoggedIn() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                showMessageAndFinish(getString(R.string.network_login_error_token_empty), false);
            }
        });
    }

    /** The flag is whether the request succeeded (the result the caller gets). */
    public void showMessageAndFinish(String message, boolean success) {
        if (loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        if (!Utils.isEmpty(message)) {
            ToastUtils.showMessage(this, message);
        }
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
