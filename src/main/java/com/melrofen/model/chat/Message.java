package com.melrofen.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {
    private int chatId;
    private int messageId;
    @SerializedName("content")
    private String content;
    @SerializedName("image")
    private String image;
    /** true when the current user sent it. */
    @SerializedName("is_mine")
    private boolean mine;
    @SerializedName("create_at")
    private Date createAt;

    public int getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public boolean isMine() {
        return mine;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public Message(int chatId, int messageId) {
        this.chatId = chatId;
        this.messageId = messageId;
    }

    public Message() {
    }
}
