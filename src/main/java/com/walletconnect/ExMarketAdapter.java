package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.ex.ExMarket;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the exchange markets of one quote coin (symbol); a tap reports the market. The empty
 * state shows only after setShowEmpty(true).
 */
public class ExMarketAdapter extends BaseListAdapter<ExMarketAdapter.MarketHolder> {

    public interface OnMarketClickListener {
        void onMarketClick(ExMarket market);
    }

    public final String symbol;
    public final OnMarketClickListener listener;
    public List<ExMarket> data = new ArrayList<>();
    public String emptyStateText;

    public ExMarketAdapter(String symbol, OnMarketClickListener listener) {
        this.symbol = symbol;
        this.listener = listener;
    }

    public void setEmptyState(int iconRes, String text, android.view.View.OnClickListener action) {
        emptyStateText = text;
        setEmptyView(iconRes, null, action);
    }

    public void setShowEmpty(boolean showEmpty) {
        emptyText = showEmpty ? emptyStateText : null;
        notifyDataSetChanged();
    }

    public void attachLayoutManager(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setLayoutMode(int mode) {
        setMode(mode);
    }

    public List<ExMarket> getData() {
        return data;
    }

    public void setData(List<ExMarket> markets) {
        data = markets;
        notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MarketHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MarketHolder(view);
    }

    @Override
    public void onBindContentViewHolder(MarketHolder holder, int position) {
        final ExMarket market = data.get(position);
        String name = market.getDisplayName();
        if (name == null || name.isEmpty()) {
            name = CoinHelper.getSimpleCode(market.getCoin()) + "/" + CoinHelper.getSimpleCode(symbol);
        }
        holder.text.setText(name);
        holder.text.setOnClickListener(v -> listener.onMarketClick(market));
    }

    public static class MarketHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public MarketHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
