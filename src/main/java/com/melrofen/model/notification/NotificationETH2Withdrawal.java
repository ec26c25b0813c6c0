package com.melrofen.model.notification;

import com.melrofen.model.LanguageLocal;
import com.melrofen.model.Notice;
import com.walletconnect.hq3;

public class NotificationETH2Withdrawal extends NotificationInfo<Notice> {

    @hq3("notice")
    private LanguageLocal notice;

    /**
     * Returns null when notice is absent. createObject below instead falls back to an empty-text
     * Notice, so it never returns null.
     */
    @Override
    public String buildNotificationText(Notification.Type type) {
        if (getNotice() != null) {
            return getNotice().getText();
        }
        return null;
    }

    @Override
    public Notice createObject() {
        if (getNotice() != null) {
            return new Notice(getNotice().getText());
        }
        return new Notice("");
    }

    public LanguageLocal getNotice() {
        return notice;
    }
}
