package com.melrofen.model.notification;

import com.melrofen.model.DCEnum.DCMessageType;
import com.melrofen.model.Dc.DCMessage;
import com.walletconnect.hq3;

import java.util.Date;

/**
 * Payload for DCNotice. The text shown in the list is always content; the type argument is
 * ignored.
 */
public class NotificationDC extends NotificationInfo<DCMessage> {

    @hq3("id")
    private Integer id;

    @hq3("notice_id")
    private Integer noticeId;

    @hq3("is_readed")
    private Boolean isReaded;

    @hq3("title")
    private String title;

    @hq3("content")
    private String content;


    @hq3("created_at")
    private Date createdAt;

    @hq3("notice_type")
    private Integer type;

    @hq3("alert")
    private Integer alert;

    @Override
    public String buildNotificationText(Notification.Type type) {
        return content;
    }

    @Override
    public DCMessage createObject() {
        // The boxed fields stay null when never set and are passed to DCMessage unchanged.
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
