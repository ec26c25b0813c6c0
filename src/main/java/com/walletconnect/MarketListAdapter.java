package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.markets.Markets;

import java.util.ArrayList;

/**
 * Market tickers found by the markets search, one row per market showing its symbol.
 */
public class MarketListAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public interface OnMarketClickListener {
        void onMarketClick(Markets market);
    }

    public ArrayList<Markets> markets = new ArrayList<>();
    // Flags as the search passes them; their effect on the row (e.g. showing the exchange or a
    // traditional-Chinese label) is not drawn here.
    public boolean showExchange;
    public boolean showPrice;
    public boolean isTraditional;
    public OnMarketClickListener listener;

    public MarketListAdapter(boolean showExchange, boolean showPrice, boolean isTraditional, OnMarketClickListener listener) {
        this.showExchange = showExchange;
        this.showPrice = showPrice;
        this.isTraditional = isTraditional;
        this.listener = listener;
        setMode(MODE_PAGED);
    }

    public ArrayList<Markets> getMarkets() {
        return markets;
    }

    public void setMarkets(ArrayList<Markets> markets) {
        this.markets = markets;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return markets == null ? 0 : markets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = BrowserUtils.dp(16);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Markets market = markets.get(position);
        ((TextView) holder.itemView).setText(market.getSymbol());
        holder.itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMarketClick(market);
            }
        });
    }
}
