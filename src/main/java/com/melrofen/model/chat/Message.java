package com.melrofen.model.chat;

import com.melrofen.model.Ad;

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

    public enum MessageType {
        Normal;
    }
}
