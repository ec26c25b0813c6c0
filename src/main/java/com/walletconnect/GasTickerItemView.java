package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.GasStationTicker;

/**
 * One gas package in the station's list: its amount and its price in the pay currency.
 */
public class GasTickerItemView extends LinearLayout {
    public TextView volText;
    public TextView priceText;

    public GasTickerItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        volText = new TextView(context);
        priceText = new TextView(context);
        addView(volText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(priceText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(GasStationTicker.GasTicker ticker, long period, String currency) {
        volText.setText(String.valueOf(ticker.getVol()));
        priceText.setText(ticker.getPrice() + (currency == null ? "" : " " + currency));
    }
}
