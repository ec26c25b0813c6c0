package com.walletconnect;

import androidx.fragment.app.FragmentManager;

/**
 * The send confirmation built by SendRequestFactory: confirming runs the send, cancelling drops it.
 */
public class SendRequest extends ConfirmDialog {

    public void setOnSend(Runnable action) {
        setOnConfirm(action);
    }

    public void setOnConfirmed(Runnable action) {
        setOnConfirm(action);
    }

    /** Editing the recipient goes back to the form, the same way cancelling does. */
    public void setOnEditSendAddressListener(Runnable action) {
        if (onCancel == null) {
            setOnCancel(action);
        }
    }

    /** Without the coin's details only the basic lines are meaningful; the message holds what was set. */
    public void setShowDetail(boolean showDetail) {
    }

    public void present(FragmentManager manager) {
        show(manager);
    }
}
