package com.melrofen.model.chat;

import java.io.Serializable;

public class Message implements Serializable {
    private int chatId;
    private int messageId;

    public Message(int chatId, int messageId) {
        this.chatId = chatId;
        this.messageId = messageId;
    }

    public Message() {
    }
}
