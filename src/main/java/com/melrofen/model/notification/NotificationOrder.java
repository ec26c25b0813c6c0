/*
 * Turns an order event into notification text and an Order object. buildNotificationText switches
 * on the notification type and picks sell or buy wording from the sell flag. It formats the
 * amount, held as a long, with the BTC unit whatever coinCode names. Types outside the switch fall
 * through to the final return of null. createObject needs no text and copies only the id, status,
 * coin code and side.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Order;

public class NotificationOrder extends NotificationInfo<Order> {



    private int orderId;
    private String coinCode;
    /**
     * A raw integer amount, turned into display text only by BitcoinUnit.BTC in
     * buildNotificationText.
     */
    private long value;
    /**
     * Read from the JSON key order_status rather than from a key matching the field name.
     */
    @SerializedName("order_status")
    private Order.Status status;
    private String userName;
    /**
     * sell and win are ints used as flags: isSell and isWin treat any value above zero as true,
     * and zero or below as false.
     */
    private int sell;
    private int win;

    /**
     * Calls Coin.fromValue on every use, with no caching, so each branch resolves the coin again.
     */
    public Coin getCoin() {
        return Coin.fromValue(coinCode);
    }

    public long getValue() {
        return value;
    }

    public String getUserName() {
        return userName;
    }

    public int getOrderId() {
        return orderId;
    }

    public Order.Status getStatus() {
        return status;
    }

    public boolean isSell() {
        return sell > 0;
    }

    public boolean isWin() {
        return win > 0;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        Context context = MelrofenApplication_.getInstance();
        // Formatted once with the BTC unit for every branch, regardless of coinCode. This local
        // hides the field, so getValue() reads the stored long.
        String value = BitcoinUnit.BTC.format(getValue());
        switch (type) {
            // Create and Accept pass user name, then coin code, then amount. Each string resource
            // must have its placeholders in that order, or the coin and the amount land in the
            // wrong places.
            case OrderCreate:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_create_sell_txt, getUserName(),
                            getCoin().getSimpleCoincode(), value);
                }
                return context.getString(R.string.notification_bar_order_create_buy_txt, getUserName(),
                        getCoin().getSimpleCoincode(), value);
            case OrderAccept:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_accept_sell_txt, getUserName(),
                            getCoin().getSimpleCoincode(), value);
                }
                return context.getString(R.string.notification_bar_order_accept_buy_txt, getUserName(),
                        getCoin().getSimpleCoincode(), value);
            // From Rejected onward, every case passes the amount before the coin code, the reverse
            // of Create and Accept.
            case OrderRejected:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_reject_sell_txt, getUserName(),
                                value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_reject_buy_txt, getUserName(),
                        value, getCoin().getSimpleCoincode());
            case OrderEscrowTxConfirmed:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_escrowtxconfirmed_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_escrowtxconfirmed_buy_txt, getUserName(),
                        value, getCoin().getSimpleCoincode());
            case OrderPaid:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_pay_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_pay_buy_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
            case OrderTxReleased:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_release_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_release_buy_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
            case OrderCanceled:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_cancel_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_cancel_buy_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
            case OrderInterfereRequest:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_interfere_request_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_interfere_request_buy_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
            case OrderInterfereAccept:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_interfere_accept_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_interfere_accept_buy_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
            // The only case whose strings take five arguments; the two extra ones name each side
            // of the outcome.
            case OrderInterfereFinish:
                // me is the localized word for the receiver. With win=1 the arguments are
                // (userName, value, coin, userName, me); with win=0 they are (userName, value,
                // coin, me, userName). So the fourth and fifth always name opposite parties.
                String me = context.getString(R.string.notification_bar_order_interfere_finish_you_txt);
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_interfere_finish_sell_txt, getUserName(),
                            value,
                            getCoin().getSimpleCoincode(),
                            isWin() ? getUserName() : me,
                            isWin() ? me : getUserName());
                }
                return context.getString(R.string.notification_bar_order_interfere_finish_buy_txt, getUserName(),
                            value,
                            getCoin().getSimpleCoincode(),
                            isWin() ? getUserName() : me,
                            isWin() ? me : getUserName());
            // Unlike the multisig return case, this keeps separate sell and buy strings.
            case OrderInterfereReturn:
                if (isSell()) {
                    return context.getString(R.string.notification_bar_order_interfere_return_sell_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
                }
                return context.getString(R.string.notification_bar_order_interfere_return_buy_txt, getUserName(),
                            value, getCoin().getSimpleCoincode());
        }

        // Reached by any type without a case, since the switch has no default branch.
        return null;
    }

    @Override
    public Order createObject() {
        // The id, status, coin and the receiver's side are carried into the Order.
        return new Order(getOrderId(), getStatus(), coinCode, isSell());
    }
}
