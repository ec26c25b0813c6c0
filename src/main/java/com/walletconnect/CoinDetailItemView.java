package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrofen.model.coin.CoinDetail;

/**
 * One coin row of CoinDetailItemAdapter: the coin's symbol and name; a tap goes to the listener.
 * The first row draws no top padding.
 */
public class CoinDetailItemView extends TextView {

    public CoinDetailItemView(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void bind(final CoinDetail coinDetail, boolean first,
                     final PagedCoinDetailAdapter.CoinDetailClickListener listener) {
        setText(coinDetail.getCoinSymbol() + "  " + coinDetail.getName());
        setPadding(getPaddingLeft(), first ? 0 : getPaddingBottom(), getPaddingRight(), getPaddingBottom());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(coinDetail);
                }
            }
        });
    }
}
