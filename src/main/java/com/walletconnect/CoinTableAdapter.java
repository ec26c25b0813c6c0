package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.InstantCurrencyInfo;
import com.melrofen.model.coin.InstantTradeCoin;

import java.util.List;

/**
 * The coin table of the cash trade screen: each row the coin and the currencies it trades in,
 * the currency column maxFeeWidth dp wide so the columns line up; the selected coin is bold.
 */
public class CoinTableAdapter extends ArrayAdapter<InstantTradeCoin> {

    public interface OnCoinSelectedListener {
        void onCoinSelected(InstantTradeCoin coin);
    }

    public final int resource;
    public final InstantTradeCoin selectedCoin;
    public final float maxFeeWidth;
    public final OnCoinSelectedListener listener;

    public CoinTableAdapter(Context context, int resource, List<InstantTradeCoin> coins, InstantTradeCoin selectedCoin,
                            float maxFeeWidth, OnCoinSelectedListener listener) {
        super(context, resource, coins);
        this.resource = resource;
        this.selectedCoin = selectedCoin;
        this.maxFeeWidth = maxFeeWidth;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = (LinearLayout) LayoutInflater.from(getContext()).inflate(resource, parent, false);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
            TextView codeText = new TextView(getContext());
            row.addView(codeText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView currencyText = new TextView(getContext());
            currencyText.setGravity(Gravity.END);
            row.addView(currencyText, new LinearLayout.LayoutParams(BrowserUtils.dp2px(maxFeeWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final InstantTradeCoin coin = getItem(position);
        TextView codeText = (TextView) row.getChildAt(0);
        TextView currencyText = (TextView) row.getChildAt(1);
        codeText.setText(coin.getDisplayCode());
        codeText.setTypeface(null, selectedCoin != null && selectedCoin.getCoinCode().equals(coin.getCoinCode())
                ? Typeface.BOLD : Typeface.NORMAL);
        StringBuilder currencies = new StringBuilder();
        if (coin.getCurrencyInfos() != null) {
            for (InstantCurrencyInfo info : coin.getCurrencyInfos()) {
                if (info.getCurrency() != null) {
                    currencies.append(currencies.length() == 0 ? "" : " ").append(info.getCurrency().currencyCode());
                }
            }
        }
        currencyText.setText(currencies);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCoinSelected(coin);
            }
        });
        return row;
    }
}
