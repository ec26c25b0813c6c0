/*
 * Turns an admin comment on a deposit currency into notification text, and into an
 * InstantOrderComment keyed by depositCurrencyId and commentId. Only the text, picture and voice
 * prefixes on comment_info are recognized. Payment, location or any other prefix gives null, and
 * so does a null info.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.instantordercomment.InstantOrderComment;

public class NotificationPieBankDepositCurrencyAdminComment extends NotificationInfo<InstantOrderComment> {

    private static final String TxtPrefix = "txt-";
    private static final String PicPrefix = "pic-";
    private static final String VoicePrefix = "voice-";

    /**
     * Read from the JSON key comment_info; the field holds the prefixed comment body.
     */
    @SerializedName("comment_info")
    private String info;
    private int depositCurrencyId;
    private String currencyCode;
    private String userName;
    private int commentId;

    public int getDepositCurrencyId() {
        return depositCurrencyId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();

        // Checks the field directly, before any startsWith runs on it.
        if (info == null) {
            return null;
        }

        // For example, "txt-hi" passes userName and "hi" to the text string. Picture and voice
        // comments show only the sender's name.
        if (getInfo().startsWith(TxtPrefix)) {
            return context.getString(R.string.notification_bar_message_txt_txt, userName, getInfo().substring(TxtPrefix.length()));
        }
        if (getInfo().startsWith(PicPrefix)) {
            return context.getString(R.string.notification_bar_message_pic_txt, userName);
        }
        if (getInfo().startsWith(VoicePrefix)) {
            return context.getString(R.string.notification_bar_message_voice_txt, userName);
        }

        return null;
    }

    @Override
    public InstantOrderComment createObject() {
        // The deposit currency id serves as the first key, paired with the comment id.
        return new InstantOrderComment(depositCurrencyId, commentId);
    }
}
