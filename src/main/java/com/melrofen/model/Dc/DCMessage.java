package com.melrofen.model.Dc;

import java.io.Serializable;
import java.util.Date;

public class DCMessage implements Serializable {
    private boolean read;
    private Integer type;
    private Integer targetId;
    private String messageId;
    private String content;
    private Boolean isReaded;
    private Integer noticeId;
    private Integer id;
    private String title;
    private Date createdAt;
    private Integer alert;

    public DCMessage(String content, Boolean isReaded, Integer noticeId, Integer id, String title, Date createdAt, Integer type, Integer alert) {
        this.content = content;
        this.isReaded = isReaded;
        this.noticeId = noticeId;
        this.id = id;
        this.title = title;
        this.createdAt = createdAt;
        this.type = type;
        this.alert = alert;
    }

    public DCMessage() {
    }

    public boolean isRead() {
        return read;
    }

    public Integer getType() {
        return type;
    }

    public Integer getTargetId() {
        return targetId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
