package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.melrofen.R;
import com.melrofen.model.ex.ExSocketResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One row of the latest trades: the price (green for a buy, red for a sell) at the market's
 * precision and the amount, in the price row layout.
 */
public class DealItemView extends PriceItemBase {
    public DealItemView(Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.list_item_ex_price, this);
        priceView = findViewById(R.id.tv_price);
        amountView = findViewById(R.id.tv_amount);
        backgroundView = findViewById(R.id.v_bg);
    }

    public void bind(ExSocketResult.Deal deal, int precision) {
        priceView.setText(deal.price == null ? "--"
                : new BigDecimal(deal.price).setScale(precision, RoundingMode.DOWN).toPlainString());
        priceView.setTextColor(ContextCompat.getColor(getContext(), deal.isBuy() ? R.color.green : R.color.red));
        amountView.setText(deal.amount == null ? "--" : deal.amount);
    }
}
