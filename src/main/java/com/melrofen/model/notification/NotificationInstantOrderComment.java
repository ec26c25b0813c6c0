/*
 * Renders a notification for a comment on an instant or OTC order, based on the prefix of
 * comment_info. A "txt-" prefix shows the message itself, "pic-" and "voice-" show a sender-named
 * placeholder, and anything else gives null. createObject pairs the order id chosen by getOrderId
 * with the comment id.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InstantAdType;
import com.melrofen.model.instantordercomment.InstantOrderComment;

public class NotificationInstantOrderComment extends NotificationInfo<InstantOrderComment> {

    private int instantOrderId;
    private Integer otcOrderId;
    private Integer instantBankOrderId;
    private int commentId;
    private String userName;
    @SerializedName("comment_info")
    private String info;
    private String coinCode;
    private InstantAdType instantAdType;

    private final static String PicPrefix = "pic-";
    private final static String VoicePrefix = "voice-";
    private final static String TxtPrefix = "txt-";

    public NotificationInstantOrderComment() {
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();

        if (getInfo() == null) {
            return null;
        }

        if (getInfo().startsWith(TxtPrefix)) {
            // The prefix is stripped, so "txt-hello" shows as "hello".
            return getInfo().substring(TxtPrefix.length());
        } else if (getInfo().startsWith(PicPrefix)) {
            return context.getString(R.string.notification_bar_message_pic_txt, userName);
        } else if (getInfo().startsWith(VoicePrefix)) {
            return context.getString(R.string.notification_bar_message_voice_txt, userName);
        }

        // Info without one of the three known prefixes gives no text.
        return null;
    }

    /**
     * Unlike buildNotificationText, this never includes the comment body. Any non-null info gives
     * the same sender-named line, whatever its prefix.
     */
    public String buildTextMessage(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();

        if (getInfo() == null) {
            return null;
        }

        return context.getString(R.string.notification_bar_message_txt_txt, userName);
    }

    @Override
    public InstantOrderComment createObject() {
        return new InstantOrderComment(getOrderId(), commentId);
    }

    public String getCoinCode() {
        if (coinCode == null) {
            // A missing coin code defaults to BTC.
            return Coin.BTC.getCode();
        }
        return coinCode;
    }

    public int getOrderId() {
        // Priority is OTC order id, then instant bank order id, then instant order id. The Integer
        // fields are unboxed only after their null checks.
        if (hasOtcOrderId()) {
            return otcOrderId;
        } else if (hasInstantBankOrderId()) {
            return instantBankOrderId;
        } else {
            return instantOrderId;
        }
    }

    public String getInfo() {
        return info;
    }

    public InstantAdType getInstantAdType() {
        return instantAdType;
    }

    public boolean hasOtcOrderId() {
        return otcOrderId != null;
    }

    public boolean hasInstantBankOrderId() {
        return instantBankOrderId != null;
    }
}
