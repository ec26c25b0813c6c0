/*
 * Base dialog activity that lazily creates its helpers on first use and offers each activity
 * result to them in a fixed order. It also manages a connector dialog that is shown for custom
 * accounts when HardwareWalletChecker reports no connection, and it is released on destroy.
 */
package com.walletconnect;

import android.content.Intent;

import com.melrofen.R;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;
import com.melrofen.util.Utils;

public class PiebankBaseActivity extends BaseDialogActivity {
    public ActivityResultHelper actionHandler;
    public BitHdConnector loadingDialog;
    public PiebankSignMsgHandle piebankSignMsgHandle;
    public PhoneVerifyHelper resultHandler;

    public PiebankSignMsgHandle getPiebankSignMsgHandle() {
        // Each helper is created on first access and then reused for the life of the activity.
        if (this.piebankSignMsgHandle == null) {
            this.piebankSignMsgHandle = new PiebankSignMsgHandle(this);
        }
        return this.piebankSignMsgHandle;
    }

    public PhoneVerifyHelper getResultHandler() {
        if (this.resultHandler == null) {
            this.resultHandler = new PhoneVerifyHelper(this);
        }
        return this.resultHandler;
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The first handler that returns true consumes the result, and neither the later handlers
        // nor the superclass see it. This order decides which handler wins a shared request code.
        if (getPiebankSignMsgHandle().onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        if (getResultHandler().onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        if (getActivityResultHelper().onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    public void runWhenOnline(Runnable runnable) {
        // When not connected, the runnable is not stored, so the caller must invoke this method
        // again once connected.
        if (HardwareWalletChecker.isConnected()) {
            runnable.run();
        } else {
            showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        BitHdConnector bitHdConnector = this.loadingDialog;
        if (bitHdConnector != null) {
            // Released and cleared so that the next showLoadingDialog creates a fresh connector.
            bitHdConnector.release();
            this.loadingDialog = null;
        }
    }

    @Override 
    public ActivityResultHelper getActivityResultHelper() {
        if (this.actionHandler == null) {
            this.actionHandler = new ActivityResultHelper(this);
        }
        return this.actionHandler;
    }

    public void showPiebankError(String message) {
        dismissProgressDialog();
        // An empty message, as judged by Utils.isEmpty, falls back to the generic error string.
        ToastUtils.showToast(this, Utils.isEmpty(message) ? getString(R.string.piebank_sign_msg_error) : message);
    }

    public void showLoadingDialog() {
        // Shows nothing for non-custom accounts or when already connected, so runWhenOnline can
        // return having done nothing at all.
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new BitHdConnector(this);
            }
            this.loadingDialog.showAlertDialog();
        }
    }
}
