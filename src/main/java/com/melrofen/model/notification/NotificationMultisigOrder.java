/*
 * Turns a multisig order event into notification text and a MultisigOrder object. The notification
 * type passed to buildNotificationText picks the message, and in most cases the sell flag picks
 * between sell and buy wording. The amount string is formatted by the Coin that coinCode resolves
 * to. Any type without a case reaches the default branch and gives null, and the business-received
 * case passes only the coin code.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;

public class NotificationMultisigOrder extends NotificationInfo<MultisigOrder> {

    /**
     * Read from the JSON key order_status rather than from a key matching the field name.
     */
    @SerializedName("order_status")
    private MultisigOrder.Status status;
    private int otcOrderId;
    private String coinCode;
    /**
     * Held as a string and handed to the coin's balance formatter, not parsed here.
     */
    private String value;
    /**
     * Boxed so that an absent instant order id stays null. createObject treats any non-null value
     * as the order having an instant order.
     */
    private Integer instantOrderId;
    private String userName;
    /**
     * sell and win are ints used as flags: any value above zero counts as true, and zero or below
     * counts as false.
     */
    private int sell;
    private int win;
    /**
     * May be null, in which case createObject reports the order as not pure.
     */
    private Ad.Type adType;

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();
        // Computed once before the switch, so every branch shares the same formatted amount. This
        // local hides the field of the same name, so getValue() is used to read the field.
        String value = getCoin().getBalanceFormat(getValue());
        // Most cases pick a sell or buy string and pass user name, amount and coin code, in that
        // order. Create passes the coin code before the amount, as its strings expect.
        switch (type) {
            case MultisigOrderCreate:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_create_sell_txt, getUserName(), getCoin().getSimpleCoincode(), value);
                }
                return context.getString(R.string.notification_bar_order_create_buy_txt, getUserName(), getCoin().getSimpleCoincode(), value);
            case MultisigOrderPaid:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_pay_sell_txt, getUserName(), value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_pay_buy_txt, getUserName(), value, getCoin().getSimpleCoincode());
            case MultisigOrderCompleted:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_release_sell_txt, getUserName(), value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_release_buy_txt, getUserName(), value, getCoin().getSimpleCoincode());
            case MultisigOrderCanceled:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_multisig_order_cancel_sell_txt, getUserName(), value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_multisig_order_cancel_buy_txt, getUserName(), value, getCoin().getSimpleCoincode());
            case MultisigOrderInterfereRequest:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_interfere_request_sell_txt, getUserName(), value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_interfere_request_buy_txt, getUserName(), value, getCoin().getSimpleCoincode());
            case MultisigOrderInterfereAccept:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_interfere_accept_sell_txt, getUserName(), value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_interfere_accept_buy_txt, getUserName(), value, getCoin().getSimpleCoincode());
            case MultisigOrderInterfereFinish:
                // me holds the localized word for the receiver. When win is set, the last argument
                // is that word; otherwise it is the counterparty's user name. For example, win=1
                // gives (userName, value, coin, me) and win=0 gives (userName, value, coin,
                // userName).
                String me = context.getString(R.string.notification_bar_order_interfere_finish_you_txt);
                if (isSell()) {
                    return context.getString(R.string.pure_trade_order_notificaion_interfere_finish_sell_txt, getUserName(), value, getCoin().getSimpleCoincode(), isWin() ? me : getUserName());
                }
                return context.getString(R.string.pure_trade_order_notificaion_interfere_finish_buy_txt, getUserName(), value, getCoin().getSimpleCoincode(), isWin() ? me : getUserName());
            // The only case with no sell or buy split; it always uses one string with name, amount
            // and coin.
            case MultisigOrderInterfereReturn:
                return context.getString(R.string.pure_trade_order_notificaion_interfere_return_txt, getUserName(), value,
                        getCoin().getSimpleCoincode());
            // These strings take only the coin code, with no user name or amount.
            case MultisigOrderBusinessReceived:
                if (isSell()) {
                    return context.getString(R.string.fiat_trade_detail_complete_seller_status_des, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.fiat_trade_detail_wait_buyer_status_notification_des, getCoin().getSimpleCoincode());
            default:
                return null;
        }
    }

    @Override
    public MultisigOrder createObject() {
        // A non-null instantOrderId marks an instant order. The pure flag is true only when adType
        // is present and its isPure returns true.
        return new MultisigOrder(otcOrderId, getStatus(), coinCode, instantOrderId != null, adType != null && adType.isPure());
    }

    /**
     * Resolves coinCode anew on each call, so buildNotificationText looks up the coin several
     * times for one message.
     */
    public Coin getCoin() {
        return Coin.fromValue(coinCode);
    }

    public boolean isWin() {
        return win > 0;
    }

    public String getValue() {
        return value;
    }

    public String getUserName() {
        return userName;
    }

    public MultisigOrder.Status getStatus() {
        return status;
    }

    public boolean isSell() {
        return sell > 0;
    }
}
