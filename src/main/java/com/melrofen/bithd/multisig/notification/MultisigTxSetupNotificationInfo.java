package com.melrofen.bithd.multisig.notification;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;

/**
 * Notification payload for a multisig transaction that waits for the user's signature.
 */
public class MultisigTxSetupNotificationInfo extends NotificationInfo<Long> {
    public long multisigUnsignedTxId;
    public long multisigAccountTxId;
    public String coinCode;
    public String multisigAccountTitle;

    public String getCoinCode() {
        return coinCode;
    }

    @Override
    public Long createObject() {
        return multisigUnsignedTxId;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        return multisigAccountTitle + " " + MelrofenApplication_.getInstance().getString(statusText());
    }

    int statusText() {
        return R.string.bithd_multisig_tx_status_signing;
    }
}
