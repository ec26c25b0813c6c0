package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrderDetail;
import com.melrofen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One fill in an exchange order's fill list: number, time, price and amount, and with details the
 * quote coin dealt and the fee. A line separates rows; the last row has none.
 */
public class ExRecordItemView extends LinearLayout {
    public TextView titleView;
    public TextView priceView;
    public TextView amountView;
    public TextView detailView;
    public View divider;

    public ExRecordItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(ExOrderDetail.ExRecord record, ExMarket market, boolean showDetails, int position, boolean isLast) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date((long) (record.getTime() * 1000)));
        titleView.setText("#" + (position + 1) + "  " + time);
        priceView.setText(Utils.formatPrice(record.getPrice()));
        amountView.setText(Utils.formatAmount(record.getAmount()) + " " + market.getCoin());
        detailView.setText(Utils.formatAmount(record.getDeal()) + "  " + Utils.formatAmount(record.getFee()));
        detailView.setVisibility(showDetails ? VISIBLE : GONE);
        divider.setVisibility(isLast ? GONE : VISIBLE);
    }
}
