/*
 * Shows an incoming Lightning payment as its amount in sats, followed by the coin's simple code
 * when a coin code is present. createObject returns null, so getObject never caches and returns
 * null.
 */
package com.melrofen.model.notification;

import com.melrofen.R;
import com.melrofen.model.lightning.LightningTx;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.CoinHelper;

public class NotificationLightningTx extends NotificationInfo<LightningTx> {

    private String coinCode;
    private String memo;
    private long amount;

    public NotificationLightningTx() {}

    @Override
    public String buildNotificationText(Notification.Type type) {
        if(!Utils.isEmpty(coinCode)) {
            // For example, amount 1500 renders as "1500 sats " plus CoinHelper's simple code for
            // the coin, inserted into notification_bar_tx_txt.
            return AppContext.context.getString(R.string.notification_bar_tx_txt,
                    String.valueOf(amount) + " sats " + CoinHelper.getSimpleCode(coinCode));
        } else {
            return AppContext.context.getString(R.string.notification_bar_tx_txt,
                    String.valueOf(amount) + " sats");
        }
    }

    @Override
    public LightningTx createObject() {
        return null;
    }
}
