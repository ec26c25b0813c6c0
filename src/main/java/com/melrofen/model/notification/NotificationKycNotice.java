/*
 * Carries a text notice with optional title, url, webpage and picture plus an alert flag. Its
 * notification text is the notice itself. Kyc and both PureTrade notification kinds deserialize
 * into this class.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.Notice;
import com.melrofen.util.Utils;

public class NotificationKycNotice extends NotificationInfo<Notice> {

    @SerializedName("notice")
    private String notice;
    @SerializedName("alert")
    private int alert;
    @SerializedName("url")
    private String url;
    private String title;
    private String webpage;
    private String pic;

    public NotificationKycNotice() {
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        // Because getNotice maps an empty string to null, an empty notice also yields null text.
        if (getNotice() == null) {
            return null;
        } else {
            return getNotice();
        }
    }

    @Override
    public Notice createObject() {
        return new Notice(getNotice());
    }

    public String getNotice() {
        if (!Utils.isEmpty(this.notice)) {
            return this.notice;
        } else {
            return null;
        }
    }

    public String getTitle() {
        // An empty title is treated like a missing one and returned as null.
        if (!Utils.isEmpty(this.title)) {
            return this.title;
        } else {
            return null;
        }
    }

    public boolean isAlert() {
        // Any positive alert value counts as an alert; zero or negative does not.
        return alert > 0;
    }
}
