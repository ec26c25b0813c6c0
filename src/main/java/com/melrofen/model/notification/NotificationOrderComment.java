/*
 * Turns an order comment notification into notification text, a sub title and an OrderComment
 * keyed by order id and comment id. A prefix on comment_info sets the text. A text comment shows
 * its bare body with no sender name; the other kinds show a fixed phrase with the user name.
 * getCommentId picks between two id fields, preferring the boxed one when it is present.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.OrderComment;

public class NotificationOrderComment extends NotificationInfo<OrderComment> {

    private static final String TxtPrefix = "txt-";
    private static final String PicPrefix = "pic-";
    private static final String VoicePrefix = "voice-";
    private static final String PaymentInfoPrefix = "payment-";
    private static final String LocationPrefix = "location-";

    private int orderId;
    private String coinCode;
    /**
     * Read from the JSON key comment_info; this holds the prefixed content tested in
     * buildNotificationText.
     */
    @SerializedName("comment_info")
    private String info;
    private int commendId;
    private String userName;
    /**
     * Boxed so that its absence shows as null, which makes getCommentId fall back to commendId.
     */
    private Integer otcOrderCommentId;
    private int otcOrderId;
    private Integer instantOrderId;
    private Ad.Type adType;

    public String getCoinCode() {
        return coinCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getInfo() {
        return info;
    }

    /**
     * For example, otcOrderCommentId=7 and commendId=3 give 7; with otcOrderCommentId null the
     * result is 3.
     */
    public int getCommentId() {
        return otcOrderCommentId != null ? otcOrderCommentId : commendId;
    }

    public String getUserName() {
        return userName;
    }

    public int getOtcOrderId() {
        return otcOrderId;
    }

    public boolean hasInstantOrder() {
        return instantOrderId != null;
    }

    /**
     * A null adType counts as not pure instead of failing.
     */
    public boolean isPure() {
        return adType != null ? adType.isPure() : false;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();
        // Null info stops here, before startsWith would run on it.
        if (getInfo() == null) {
            return null;
        }

        // Prefixes are tested in order. A text comment returns its body alone, so "txt-ok" gives
        // "ok" with no sender name. An info that matches no prefix gives null.
        if (getInfo().startsWith(TxtPrefix)) {
            return getInfo().substring(TxtPrefix.length());
        }
        if (getInfo().startsWith(PicPrefix)) {
            return context.getString(R.string.notification_bar_order_comment_pic_txt, getUserName());
        }
        if (getInfo().startsWith(VoicePrefix)) {
            return context.getString(R.string.notification_bar_order_comment_voice_txt, getUserName());
        }
        if (getInfo().startsWith(PaymentInfoPrefix)) {
            return context.getString(R.string.notification_bar_order_comment_payment_txt, getUserName());
        }
        if (getInfo().startsWith(LocationPrefix)) {
            return context.getString(R.string.notification_bar_order_comment_location_txt, getUserName());
        }
        return null;
    }

    @Override
    public OrderComment createObject() {
        return new OrderComment(getOrderId(), getCommentId());
    }

    public String getSubTitle() {
        // Formats the sub-title string with the user name alone.
        return MelrofenApplication_.getInstance().getString(R.string.notification_otc_sub_title, getUserName());
    }
}
