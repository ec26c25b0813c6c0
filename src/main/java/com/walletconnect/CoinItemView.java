package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melrofen.model.coin.InstantTradeCoin;

/** One coin tab of the instant trade coin list: the coin's display code, bold when selected. */
public class CoinItemView extends AppCompatTextView {
    public CoinItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = BrowserUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
    }

    public void bind(InstantTradeCoin coin, boolean selected) {
        setText(coin.getDisplayCode());
        setSelected(selected);
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
