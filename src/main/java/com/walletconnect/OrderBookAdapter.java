package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One side of the order book: a row per order ([price, amount]) with the price at the chosen
 * precision, green for bids and red for asks, and a bar behind it as wide as the order's share of
 * the largest amount shown. A tapped row hands its order to the listener. Reversed lists put the
 * best order last (asks above the spread).
 */
public class OrderBookAdapter extends BaseAdapter {

    public interface PriceSelectListener {
        void onPriceSelected(ArrayList<String> entry);
    }

    private final ExOrder.Side side;
    private ExMarket market;
    private final PriceSelectListener listener;
    private final boolean reversed;
    private final ArrayList<ArrayList<String>> orders = new ArrayList<>();
    private BigDecimal basePrice = BigDecimal.ZERO;
    private int precision;
    private BigDecimal maxAmount = BigDecimal.ZERO;

    public OrderBookAdapter(ExOrder.Side side, ExMarket market, PriceSelectListener listener) {
        this(side, market, listener, side == ExOrder.Side.Sell);
    }

    public OrderBookAdapter(ExOrder.Side side, ExMarket market, PriceSelectListener listener, boolean reversed) {
        this.side = side;
        this.market = market;
        this.listener = listener;
        this.reversed = reversed;
    }

    public void setMarket(ExMarket market) {
        this.market = market;
    }

    public void setOrders(ArrayList<ArrayList<String>> orders, BigDecimal basePrice, int precision) {
        this.orders.clear();
        if (orders != null) {
            this.orders.addAll(orders);
        }
        if (reversed) {
            Collections.reverse(this.orders);
        }
        this.basePrice = basePrice == null ? BigDecimal.ZERO : basePrice;
        this.precision = precision;
        maxAmount = BigDecimal.ZERO;
        for (ArrayList<String> order : this.orders) {
            BigDecimal amount = new BigDecimal(order.get(1));
            if (amount.compareTo(maxAmount) > 0) {
                maxAmount = amount;
            }
        }
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<ArrayList<String>> orders, BigDecimal basePrice, int precision) {
        setOrders(orders, basePrice, precision);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public ArrayList<String> getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceItemBase row = convertView instanceof PriceItemBase ? (PriceItemBase) convertView
                : PriceItemView.build(parent.getContext());
        final ArrayList<String> order = orders.get(position);
        BigDecimal price = new BigDecimal(order.get(0));
        BigDecimal amount = new BigDecimal(order.get(1));
        row.priceView.setText(price.setScale(precision, RoundingMode.DOWN).toPlainString());
        row.priceView.setTextColor(ContextCompat.getColor(parent.getContext(),
                side == ExOrder.Side.Buy ? R.color.green : R.color.red));
        row.amountView.setText(amount.stripTrailingZeros().toPlainString());
        float share = maxAmount.signum() == 0 ? 0f : amount.divide(maxAmount, 4, RoundingMode.DOWN).floatValue();
        row.backgroundView.setPivotX(side == ExOrder.Side.Buy ? parent.getWidth() : 0);
        row.backgroundView.setScaleX(share);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPriceSelected(order);
                }
            }
        });
        return row;
    }
}
