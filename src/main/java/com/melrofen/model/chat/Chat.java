package com.melrofen.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chat implements Serializable {
    @SerializedName("chat_id")
    private int chatId;
    /** The other side's name, shown as the chat title. */
    @SerializedName("user_name")
    private String userName;

    public int getChatId() {
        return chatId;
    }

    public String getUserName() {
        return userName;
    }
}
