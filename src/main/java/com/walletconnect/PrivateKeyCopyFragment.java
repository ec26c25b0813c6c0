/*
 * Shows a non-cancelable confirmation dialog. Confirming runs an optional action before closing,
 * while the close button closes it without running anything.
 */
package com.walletconnect;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_private_key_copy)
public class PrivateKeyCopyFragment extends BaseDialogFragment {
    public Runnable confirmAction;

    @AfterViews
    public void initViews() {
        // Back presses and outside touches cannot dismiss it, so one of the two buttons must be
        // used.
        setCancelable(false);
    }

    public PrivateKeyCopyFragment setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    @Click
    public void onCloseClicked() {
        dismissAllowingStateLoss();
    }

    @Click
    public void onConfirmClicked() {
        if (confirmAction != null) {
            confirmAction.run();
        }
        dismissAllowingStateLoss();
    }

}
