/*
 * Builds the text for a pure-trade order cancel notice from the notification type rather than from
 * a key. An upcoming cancel shows the reference number and restTime as given, a finished cancel
 * shows only the reference number, and any other type yields null. createObject returns null.
 */
package com.melrofen.model.notification;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.Notice;

public class NotificationPureOrderCancel extends NotificationInfo<Notice> {

    private int otcOrderId;
    private String referenceNo;
    private String restTime;
    private String coinCode;

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();
        switch (type) {
            case PureOrderWillCancel:
                return context.getString(R.string.pure_trade_order_notificaion_will_cancel, referenceNo, restTime);
            case PureOrderCanceled:
                return context.getString(R.string.pure_trade_order_notificaion_canceled, referenceNo);
            default:
                return null;
        }
    }

    @Override
    public Notice createObject() {
        return null;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public int getOtcOrderId() {
        return otcOrderId;
    }
}
