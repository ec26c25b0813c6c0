package com.melrofen.bithd.multisig.notification;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;

/**
 * Notification payload for a transaction a multisig account received.
 */
public class MultisigReceivedTxNotificationInfo extends NotificationInfo<Coin> {
    public String coinCode;
    public String txHash;
    public int multisigAccountId;
    public String multisigAccountTitle;

    @Override
    public Coin createObject() {
        return Coin.fromValue(coinCode);
    }

    public Coin getCoin() {
        return getObject();
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        return MelrofenApplication_.getInstance().getString(R.string.bithd_multisig_notification_tx_receive, multisigAccountTitle);
    }
}
