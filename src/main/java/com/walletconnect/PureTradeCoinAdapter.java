package com.walletconnect;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.puretrade.PureTradeCoinInfo;

import java.util.List;

/**
 * The pure trade coin tabs: one tab per coin with one selected, and once exchange coins are known
 * a last tab naming them that leads to the exchange.
 */
public class PureTradeCoinAdapter extends RecyclerView.Adapter<PureTradeCoinAdapter.TabViewHolder> {
    public interface Listener {
        void onItemSelected(PureTradeCoinInfo coinInfo, int pos);

        void onExchangeClick();
    }

    public final List<PureTradeCoinInfo> coins;
    public final Listener listener;
    public int selectedIndex;
    /** The names of the coins the exchange tab offers; empty until they are loaded. */
    public String exchangeNames;

    public PureTradeCoinAdapter(List<PureTradeCoinInfo> coins, int selectedIndex, Listener listener) {
        this.coins = coins;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setSelectedCode(String exchangeNames) {
        this.exchangeNames = exchangeNames;
        notifyDataSetChanged();
    }

    public boolean hasExchangeTab() {
        return exchangeNames != null && !exchangeNames.isEmpty();
    }

    @Override
    public int getItemCount() {
        return coins.size() + (hasExchangeTab() ? 1 : 0);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        tab.setGravity(Gravity.CENTER);
        int padding = BrowserUtils.dpToPx(12);
        tab.setPadding(padding, padding, padding, padding);
        return new TabViewHolder(tab);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition() < 0 ? position : holder.getAdapterPosition();
        if (pos >= coins.size()) {
            holder.tab.setText(exchangeNames);
            holder.tab.setTypeface(null, Typeface.NORMAL);
            holder.tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExchangeClick();
                    }
                }
            });
            return;
        }
        final PureTradeCoinInfo coinInfo = coins.get(pos);
        holder.tab.setText(coinInfo.getSymbol() != null ? coinInfo.getSymbol() : coinInfo.getCode());
        holder.tab.setTypeface(null, pos == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        holder.tab.setSelected(pos == selectedIndex);
        holder.tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab ignores taps.
                if (pos == selectedIndex) {
                    return;
                }
                int previous = selectedIndex;
                selectedIndex = pos;
                notifyItemChanged(previous);
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onItemSelected(coinInfo, pos);
                }
            }
        });
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView tab;

        public TabViewHolder(TextView tab) {
            super(tab);
            this.tab = tab;
        }
    }
}
