package com.walletconnect;

/**
 * Listeners of the code entry dialog (PinCodeDialog).
 */
public interface DialogListener {

    /** The entered code on OK, or cancel. */
    interface Callback {
        void onConfirm(String code);

        void cancel();
    }
}
