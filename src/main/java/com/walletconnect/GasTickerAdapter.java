/*
 * Shows a list of gas tickers through BaseListAdapter's content hooks, with a single view type.
 * Each row is a GasTickerItemView bound with its ticker plus the adapter's current period and
 * currency. A tap on a row reports its ticker to the listener. setCurrency and setPeriod only
 * store the new value, so it shows up the next time a row is bound.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.GasStationTicker;

import java.util.ArrayList;
import java.util.List;

public class GasTickerAdapter extends BaseListAdapter {
    public interface GasTickerClickListener {
        void onTickerClick(GasStationTicker.GasTicker gasTicker);
    }

    public List<GasStationTicker.GasTicker> tickers = new ArrayList<>();
    public GasTickerClickListener listener;
    /**
     * Passed to every card's bind. It stays 0 only if the constructor is skipped, which cannot
     * happen here.
     */
    public long period = 0L;
    public String currency;

    public GasTickerAdapter(List<GasStationTicker.GasTicker> tickers, long period, GasTickerClickListener listener, String currency) {
        this.tickers = tickers;
        this.period = period;
        this.listener = listener;
        this.currency = currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public int getContentItemCount() {
        // The count equals the number of tickers; this class adds no header or footer rows.
        return tickers.size();
    }

    @Override
    public int getContentItemViewType(int i) {
        return 0;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        // onCreateContentViewHolder builds every row from GasTickerItemViewImpl, and there is only one view
        // type.
        GasTickerItemView card = (GasTickerItemView) view;
        final GasStationTicker.GasTicker ticker = tickers.get(position);
        card.bind(ticker, period, currency);
        // Each bind sets a new click listener, replacing the one left from the view's previous
        // position.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticker is read at click time from the bound position. With no listener set,
                // a click does nothing.
                if (listener != null) {
                    listener.onTickerClick(tickers.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new GasTickerViewHolder(GasTickerItemViewImpl.build(parent.getContext()));
    }

    public static final class GasTickerViewHolder extends RecyclerView.ViewHolder {

        public GasTickerViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
