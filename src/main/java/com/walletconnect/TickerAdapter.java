/*
 * Recycler adapter that lists ForgetModeTicker rows, marks the row at selectedIndex, and reports
 * taps by position to an optional listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.eos.ForgetModeTicker;

import java.util.ArrayList;
import java.util.List;

public class TickerAdapter extends BaseListAdapter {
    public int selectedIndex = 0;
    public List<ForgetModeTicker> tickers = new ArrayList<>();

    public OnTickerClickListener listener;

    public TickerAdapter(List<ForgetModeTicker> tickers, int selectedIndex, OnTickerClickListener listener) {
        // Keeps the caller's list by reference, so later changes to it appear after a notify call.
        this.tickers = tickers;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh rebinds both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        BaseItemView itemView = EosForgetModeItemView.create(parent.getContext());
        return new TickerAdapter.TickerViewHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only BaseItemView rows are bound; other holders are left as they are.
        if (holder.itemView instanceof BaseItemView) {
            BaseItemView itemView = (BaseItemView) holder.itemView;
            itemView.bind(tickers.get(position), position == selectedIndex);
            // A new listener is set on each bind and captures the position at that time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTickerClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getContentItemCount() {
        return tickers.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        // Every row uses one view type.
        return 0;
    }

    public static final class TickerViewHolder extends RecyclerView.ViewHolder {
        public TickerViewHolder(View itemView) {
            super(itemView);
            // Items created in code get no layout params from a parent, so each is given full
            // width and wraps its content in height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnTickerClickListener {
        void onTickerClick(int position);
    }
}
