package com.melrofen.bithd.multisig.notification;

import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;

/**
 * Notification payload inviting the user into a multisig account; its text is the account title.
 */
public class MultisigInviteNotificationInfo extends NotificationInfo<Integer> {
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
