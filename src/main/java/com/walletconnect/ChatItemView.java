package com.walletconnect;

import android.content.Context;

import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.Order;

/**
 * One order of an ad, listed under the ad's card: the order row, headed by the side of the trade
 * (0 buy, 1 sell).
 */
public class ChatItemView extends OrderItemView {
    public Ad ad;

    public ChatItemView(Context context) {
        super(context);
    }

    public void setAdvertInfo(Ad ad) {
        this.ad = ad;
    }

    public void bind(Order order, int tradeType) {
        bindOrder(order);
        if (tradeType == 0 || tradeType == 1) {
            titleText.setText(getContext().getString(tradeType == 0 ? R.string.ads_buy : R.string.ads_sell) + "  " + titleText.getText());
        }
    }
}
