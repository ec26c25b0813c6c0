/*
 * Reads the notice object of an ETH2 withdrawal payload and exposes its text both as the display
 * string and as a Notice.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.LanguageLocal;
import com.melrofen.model.Notice;

public class NotificationETH2Withdrawal extends NotificationInfo<Notice> {

    @SerializedName("notice")
    private LanguageLocal notice;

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
        // Without a notice key the display text is null, yet createObject still returns a Notice
        // with empty text.
        return new Notice("");
    }

    public LanguageLocal getNotice() {
        return notice;
    }
}
