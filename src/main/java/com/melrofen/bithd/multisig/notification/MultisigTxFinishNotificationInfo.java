package com.melrofen.bithd.multisig.notification;

import com.melrofen.R;

/**
 * Notification payload for a multisig transaction that got all its signatures.
 */
public class MultisigTxFinishNotificationInfo extends MultisigTxSetupNotificationInfo {

    @Override
    int statusText() {
        return R.string.bithd_multisig_tx_status_complete;
    }
}
