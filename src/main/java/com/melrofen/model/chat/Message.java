package com.melrofen.model.chat;

import com.walletconnect.ApiClient2;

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
        Normal(MessageInfoNormal.class),
        Ad(com.melrofen.model.Ad.class);

        private Class<?> infoClass;

        MessageType(Class<?> infoClass) {
            this.infoClass = infoClass;
        }

        public Object fromJson(String json) {
            // the message info JSON parsed into the class of its type
            return ApiClient2.gson.fromJson(json, infoClass);
        }
    }
}
