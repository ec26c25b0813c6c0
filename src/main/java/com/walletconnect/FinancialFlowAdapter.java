/*
 * RecyclerView adapter, working through BaseListAdapter's content hooks, that shows
 * UserFinancialAccountFlow rows. Each row is built as a FinancialFlowItemView and bound with the
 * shared click listener and the flowType given at construction. Items start as an empty list and
 * are replaced wholesale by setItems.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.financialplan.UserFinancialAccountFlow;

import java.util.ArrayList;
import java.util.List;

public class FinancialFlowAdapter extends BaseListAdapter {

    public List<UserFinancialAccountFlow> items;
    public OnFlowClickListener listener;
    public Integer flowType;

    public FinancialFlowAdapter(OnFlowClickListener listener, Integer flowType) {
        items = new ArrayList<>();
        this.listener = listener;
        this.flowType = flowType;
    }

    /**
     * Keeps the passed list itself and redraws every row; null is allowed and counts as zero
     * items.
     */
    public void setItems(List<UserFinancialAccountFlow> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Single view type: every content row uses type 0.
     */
    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose view is not a FinancialFlowItemView are left unbound.
        if (holder.itemView instanceof FinancialFlowItemView) {
            final UserFinancialAccountFlow item = items.get(position);

            ((FinancialFlowItemView) holder.itemView)
                    .bind(item,listener, flowType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new FlowViewHolder(FinancialFlowItemView_.build(parent.getContext()));
    }

    public static final class FlowViewHolder extends RecyclerView.ViewHolder {
        public FlowViewHolder(View view) {
            super(view);
            // Each row spans the parent's width and wraps its content height.
            view.setLayoutParams(new ViewGroup
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnFlowClickListener {
        void onFlowClick(final UserFinancialAccountFlow flow);
    }
}
