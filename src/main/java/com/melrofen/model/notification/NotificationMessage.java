/*
 * Turns a chat message notification into one line of notification-bar text, and into a Message
 * object keyed by chat id and message id. For a Normal message, a prefix on messageInfo tells what
 * the message holds. For any other type, messageInfo is parsed as JSON through the MessageType
 * enum, which pairs each constant with the class Gson should build. The text comes from string
 * resources on the application instance, so that instance must exist before buildNotificationText
 * is called.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.chat.Chat;
import com.melrofen.model.chat.Message;
import com.melrofen.model.chat.MessageInfoNormal;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.ApiClient2;

import java.util.Date;

public class NotificationMessage extends NotificationInfo<Message> {

    /**
     * These prefixes are tested only on Normal messages. Only the text prefix has its body shown;
     * the others map to a fixed phrase that names the sender.
     */
    private static final String TxtPrefix = "txt-";
    private static final String PicPrefix = "pic-";
    private static final String VoicePrefix = "voice-";
    private static final String PaymentInfoPrefix = "payment-";
    private static final String LocationPrefix = "location-";

    public int chatId;
    public int messageId;
    public int userId;
    public MessageType messageType;
    public String userName;
    public Date messageAt;
    public String messageInfo;

    public Chat chat;

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();
        // A missing messageInfo or messageType gives no text, so the checks below never run on null.
        if (messageInfo == null || messageType == null) {
            return null;
        }

        // The prefix tests run in order and stop at the first match. For example, "txt-hello"
        // formats the text string with userName and "hello", while "pic-9" gives the picture
        // string with userName alone. A prefix not listed gives null.
        if (messageType == MessageType.Normal) {
            if (messageInfo.startsWith(TxtPrefix)) {
                return context.getString(R.string.notification_bar_message_txt_txt, userName, messageInfo.substring(TxtPrefix.length()));
            }
            if (messageInfo.startsWith(PicPrefix)) {
                return context.getString(R.string.notification_bar_message_pic_txt, userName);
            }
            if (messageInfo.startsWith(VoicePrefix)) {
                return context.getString(R.string.notification_bar_message_voice_txt, userName);
            }
            if (messageInfo.startsWith(PaymentInfoPrefix)) {
                return context.getString(R.string.notification_bar_order_comment_payment_txt, userName);
            }
            if (messageInfo.startsWith(LocationPrefix)) {
                return context.getString(R.string.notification_bar_order_comment_location_txt, userName);
            }
            return null;


        } else {
            // The cast relies on Ad being the only constant besides Normal. fromJson returns null
            // on malformed JSON, which the next check turns into no text.
            Ad ad = (Ad)messageType.fromJson(messageInfo);
            if (ad == null) {
                return null;
            }
            // The coin is passed by name and the price through toString, after userName.
            return context.getString(R.string.notification_chat_ad_message, userName, ad.getCoin().getName(), ad.getPrice().toString());
        }
    }

    @Override
    public Message createObject() {
        return new Message(chatId, messageId);
    }


    public enum MessageType {
        @SerializedName("0")
        Normal(0, MessageInfoNormal.class),
        @SerializedName("1")
        Ad(1, Ad.class);

        private int value;
        private Class clazz;

        MessageType(int value, Class clazz) {
            this.value = value;
            this.clazz = clazz;
        }

        /**
         * Parses data into this constant's class with the shared Gson instance. A
         * JsonSyntaxException is printed and null is returned, so callers must check the result
         * for null.
         */
        public Object fromJson(String data) {
            Object parsed = null;

            try {
                parsed = ApiClient2.gson.fromJson(data, clazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            return parsed;
        }
    }
}
