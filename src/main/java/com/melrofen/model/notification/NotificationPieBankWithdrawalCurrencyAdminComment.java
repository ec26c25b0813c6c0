/*
 * Turns an admin comment on a withdrawal currency into notification text, and into an
 * InstantOrderComment keyed by withdrawCurrencyId and commentId. Only the text, picture and voice
 * prefixes on comment_info give text. A null info, or any other prefix such as payment or
 * location, gives null.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.instantordercomment.InstantOrderComment;

public class NotificationPieBankWithdrawalCurrencyAdminComment extends NotificationInfo<InstantOrderComment> {

    private static final String TxtPrefix = "txt-";
    private static final String PicPrefix = "pic-";
    private static final String VoicePrefix = "voice-";

    /**
     * Read from the JSON key comment_info; the field holds the prefixed comment body.
     */
    @SerializedName("comment_info")
    private String info;
    private int withdrawCurrencyId;
    private String currencyCode;
    private String userName;
    private int commentId;

    public int getWithdrawCurrencyId() {
        return withdrawCurrencyId;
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

        // A null info returns here, so the prefix tests below never see null.
        if (info == null) {
            return null;
        }

        // For example, "txt-done" formats the text string with userName and "done". The picture
        // and voice branches show only the name.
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
        // The withdrawal currency id takes the first key position, paired with the comment id.
        return new InstantOrderComment(withdrawCurrencyId, commentId);
    }
}
