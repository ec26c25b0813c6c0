/*
 * A notification row for order notifications. It always sets the order icon, the title, the
 * creation time, and calls updateViews. Only when the built info is a NotificationPureOrder does
 * it also fill the message and make a tap open the order detail screen for that order id and coin
 * code.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;
import com.melrofen.activity.puretrade.PureTradeOrderDetailActivity_;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.notification.NotificationInfo;
import com.melrofen.model.notification.NotificationPureOrder;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class NotificationPureOrderView extends NotificationItemView {
    public NotificationPureOrderView(Context context) {
        super(context);
    }

    @Override
    public void bindNotification(final Notification notification, boolean isLastRow) {
        setTypeIcon(R.drawable.icon_news_order_g);
        // The title resource takes one format argument, and an empty string is passed for it.
        setTitle(getResources().getString(R.string.notification_order, ""));

        NotificationInfo info = notification.buildInfo();
        // For other info types, no message and no click listener are set here.
        if (info instanceof NotificationPureOrder) {
            final NotificationPureOrder exchange = (NotificationPureOrder) info;
            // Order rows show no subtitle.
            setSubTitle(null);
            setMessage(exchange.buildNotificationText(notification.getType()));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    PureTradeOrderDetailActivity_.intent(getContext())
                            .orderId(exchange.getOtcOrderId()).coinCode(exchange.getCoinCode()).start();
                }
            });
        }
        setCreateAt(notification.getNotifyAt());
        updateViews();
    }

}
