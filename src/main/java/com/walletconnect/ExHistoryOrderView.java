/*
 * Shows one past exchange order as a row in a list. The AndroidAnnotations-generated subclass
 * inflates the layout and fills the view fields. bind then copies the record's side, market,
 * price, type, total, quantity, time and fee into those views, so it must run only after the views
 * are injected.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_ex_history_orders)
public class ExHistoryOrderView extends FrameLayout {

    @ViewById
    public TextView sideView, marketView, totalView, typeView, timeView, priceView, quantityView, feeView, extraView;

    public ExHistoryOrderView(Context context) {
        super(context);
    }

    /**
     * Market orders show just the type name, while other types show order text specific to the
     * market. The quantity text is told whether the order is a buy. GONE removes the extra view
     * from layout entirely.
     */
    public void bind(ExOrder.ExRecord record, ExMarket market, boolean showExtra) {
        sideView.setText(record.getSide().getNameRes());
        sideView.setTextColor(ContextCompat.getColor(getContext(), record.getSide().getColorRes()));

        marketView.setText(market.getDisplayName());
        priceView.setText(Utils.formatPrice(record.getPrice()));

        if (record.getType() == ExOrder.Type.Market) {
            typeView.setText(record.getType().getNameRes());
        } else {
            typeView.setText(record.getOrderTypeText(market));
        }

        totalView.setText(record.getTotalText(market));
        quantityView.setText(record.getQuantityText(market, record.getSide() == ExOrder.Side.Buy));
        timeView.setText(record.getTimeText(market));
        feeView.setText(record.getFeeText(market));

        extraView.setVisibility(showExtra ? VISIBLE : GONE);
    }

}
