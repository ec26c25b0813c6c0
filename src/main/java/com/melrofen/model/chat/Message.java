package com.melrofen.model.chat;

import com.melrofen.model.Ad;
import java.io.Serializable;

public class Message implements Serializable {
    private int chatId;
    private int messageId;
    public static String MessageType;

    public Message(int chatId, int messageId) {
        this.chatId = chatId;
        this.messageId = messageId;
    }

    public Message() {
    }

    public static class MessageType implements Serializable {
        public Ad fromJson(String arg0) {
            // UNRESOLVED
            return null;
        }
    }
}
