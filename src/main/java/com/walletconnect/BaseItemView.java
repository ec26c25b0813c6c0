package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.ForgetModeTicker;

/**
 * Row of the forget-mode CPU package list (list_eos_forget_mode_item): quantity with unit, price
 * in EOS, the selected row marked. EosForgetModeItemView inflates the layout and binds the fields.
 */
public class BaseItemView extends LinearLayout {
    public TextView tvTitle;
    public TextView tvAmount;
    public TextView tvCount;
    public TextView tvCoinCode;
    public LinearLayout vContainer;

    public BaseItemView(Context context) {
        super(context);
    }

    public void bind(ForgetModeTicker ticker, boolean selected) {
        tvAmount.setText(ticker.getQuantity() + ticker.getUnit());
        tvCount.setText(ticker.getPrice().stripTrailingZeros().toPlainString());
        tvCoinCode.setText(Coin.EOSM.getSimpleCoincode());
        setSelected(selected);
    }
}
