/*
 * Adapts a list of LightningFlow entries for a RecyclerView and frames them with one top row and
 * one bottom row. getItemCount adds two to the list size. getItemViewType maps each position to
 * top, flow or bottom. onCreateViewHolder builds the matching view, and onBindViewHolder binds
 * only flow rows, handing each one the shared listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.lightning.LightningFlow;

import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends BaseListAdapter {
    public List<LightningFlow> flows = new ArrayList<>();
    public FlowItemView.FlowItemListener listener;

    public FlowAdapter(List<LightningFlow> flows, FlowItemView.FlowItemListener listener) {
        this.flows = flows;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Position 0 is the top row and the last position is the bottom row, so an empty list
        // still shows 2 rows.
        return flows.size() + 2;
    }

    // view types: 0 top item, 1 bottom item, 2 flow item
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == flows.size() + 1 || flows.size() == 0 && position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            // Shifts past the top row, so position 1 binds flows.get(0); the bounds check skips
            // binding when the index falls outside the list.
            int index = position - 1;
            if (index < flows.size()) {
                ((FlowItemView) holder.itemView).bind(flows.get(index), listener);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The top row is the list's loading row (the app's plain loading row view).
            return new FlowViewHolder(CoinFlowDetailLoadingView.create(parent.getContext()));
        } else if (viewType == 1) {
            return new FlowViewHolder(LightningFlowBottomView_.create(parent.getContext()));
        } else {
            return new FlowViewHolder(new FlowItemView(parent.getContext()));
        }
    }

    public static final class FlowViewHolder extends RecyclerView.ViewHolder {
        public FlowViewHolder(View itemView) {
            super(itemView);
            // Every row spans the list width and wraps its content height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
