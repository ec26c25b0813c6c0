package com.walletconnect;

import android.view.View;

import com.melrofen.R;
import com.melrofen.util.Utils;

/**
 * KYC prompts shown from a screen's views.
 */
public class KycNavigator {
    /**
     * Tells the user that this login comes from a different location than usual. The server's
     * message is shown; a generic alert when it sent none (a plain message, no dialog).
     */
    public static void showLoginLocation(String message, View anchor) {
        if (anchor == null) {
            return;
        }
        if (Utils.isEmpty(message)) {
            ToastUtils.showMessage(anchor.getContext(), R.string.dialog_verification_kyc_level_alert);
        } else {
            ToastUtils.showMessage(anchor.getContext(), message);
        }
    }
}
