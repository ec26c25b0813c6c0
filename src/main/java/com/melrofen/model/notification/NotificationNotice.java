/*
 * Wraps a plain notice string as notification text and as a Notice object. An empty or null notice
 * reads as null through getNotice, so both the text and the object's notice are then null; title
 * behaves the same way.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.Notice;
import com.melrofen.util.Utils;

public class NotificationNotice extends NotificationInfo<Notice> {

    @SerializedName("notice")
    private String notice;
    @SerializedName("url")
    private String url;
    @SerializedName("alert")
    private int alert;
    private String webpage;
    private String pic;
    private String picOnlyUrl;
    private String title;

    /**
     * Sets only notice; the other fields keep their default null or zero.
     */
    public NotificationNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        // Relies on getNotice mapping empty to null, so an empty notice gives no text.
        if (getNotice() == null) {
            return null;
        }

        return getNotice();
    }

    @Override
    public Notice createObject() {
        return new Notice(getNotice());
    }

    public String getNotice() {
        return Utils.isEmpty(notice) ? null : notice;
    }

    public int getAlert() {
        return alert;
    }

    public String getUrl() {
        return url;
    }

    public String getWebpage() {
        return webpage;
    }

    public String getPic() {
        return Utils.isEmpty(pic) ? pic : pic;
    }

    public String getTitle() {
        return Utils.isEmpty(title) ? null : title;
    }
}
