/*
 * Hosts the message-signing flow: it creates one PiebankSignMsgHandle on first use and gives that
 * handle first refusal of every activity result. When the account is custom and the hardware
 * wallet is not connected, it shows a BitHdConnector prompt and keeps it for reuse until the
 * fragment is destroyed. Errors close the loading dialog on the main thread and show a toast.
 */
package com.walletconnect;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.bithdpiebank.BithdSignMsgHandleActivity;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;

public class SignMsgFragment extends Fragment implements BithdSignMsgHandleActivity {
    public BitHdConnector progressHelper;
    public PiebankSignMsgHandle signMsgHandle;
    public LoadingDialog dialog;

    @Override
    public PiebankSignMsgHandle getSignMsgHandle() {
        return getOrCreateSignMsgHandle();
    }

    /**
     * When the wallet is not connected the runnable is not kept; only the prompt is shown.
     */
    public void runWhenReady(final Runnable runnable) {
        if (HardwareWalletChecker.isConnected()) {
            runnable.run();
        } else {
            showProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getOrCreateSignMsgHandle().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseProgress();
    }

    public void releaseProgress() {
        if (progressHelper != null) {
            progressHelper.release();
            progressHelper = null;
        }
    }

    public void showError() {
        dismissDialog();
        ToastUtils.show(getActivity(), getString(R.string.piebank_sign_msg_error));
    }

    /**
     * No prompt for non-custom accounts or when already connected. The cast requires the host
     * activity to be a BaseDialogActivity.
     */
    public void showProgress() {
        if (!WalletManager.getInstance().isCustomAccount()) {
            return;
        }
        if (HardwareWalletChecker.isConnected()) {
            return;
        }
        if (progressHelper == null) {
            progressHelper = new BitHdConnector((BaseDialogActivity) getActivity());
        }
        progressHelper.showAlertDialog();
    }

    public void dismissDialog() {
        // Posted to the main thread so callers on any thread can use it; the isAdded() check skips
        // a dialog that is not attached.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isAdded()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    public PiebankSignMsgHandle getOrCreateSignMsgHandle() {
        // Built once and bound to this fragment, so activity results and getSignMsgHandle() reach
        // the same instance.
        if (null == signMsgHandle) {
            signMsgHandle = new PiebankSignMsgHandle(this);
        }
        return signMsgHandle;
    }
}
