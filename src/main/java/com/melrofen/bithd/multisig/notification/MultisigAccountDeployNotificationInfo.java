package com.melrofen.bithd.multisig.notification;

import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;

/**
 * Notification payload for a change in a multisig account's deployment; each state has its own
 * subclass. The text is the account title; the title line comes from the notification type.
 */
public class MultisigAccountDeployNotificationInfo extends NotificationInfo<Integer> {
    public int multisigAccountId;
    public String multisigAccountTitle;

    @Override
    public Integer createObject() {
        return multisigAccountId;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        return multisigAccountTitle;
    }
}
