/*
 * Holds one DC notice payload read through Gson and converts it into a DCMessage in createObject.
 * The display text is simply content, whatever the notification type. getMessageType turns the
 * numeric notice_type into a DCMessageType through DCMessageType.type.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.DCEnum.DCMessageType;
import com.melrofen.model.Dc.DCMessage;

import java.util.Date;

public class NotificationDC extends NotificationInfo<DCMessage> {

    @SerializedName("id")
    private Integer id;

    @SerializedName("notice_id")
    private Integer noticeId;

    @SerializedName("is_readed")
    private Boolean isReaded;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;


    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("notice_type")
    private Integer type;

    @SerializedName("alert")
    private Integer alert;

    @Override
    public String buildNotificationText(Notification.Type type) {
        return content;
    }

    @Override
    public DCMessage createObject() {
        // Every field is boxed, so keys missing from the payload reach the DCMessage constructor
        // as null.
        return new DCMessage(content, isReaded, noticeId, id, title, createdAt, type, alert);
    }

    public Integer getAlert() {
        return alert;
    }

    public Integer getId() {
        return id;
    }

    public DCMessageType getMessageType() {
        return DCMessageType.type(type);
    }
}
