/*
 * Shows exchange order records in a list with one row type. Each row is an ExOrderItem that gets
 * the record for its position, along with the order status and cancel listener shared by the whole
 * adapter.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.fragment.eth2.Eth2QueueUnstakingOrderFragment;
import com.melrofen.model.ex.ExOrder;

import java.util.ArrayList;
import java.util.List;

public class ExOrderAdapter extends BaseListAdapter {

    public List<ExOrder.ExRecord> exOrders = new ArrayList<>();
    public Eth2QueueUnstakingOrderFragment.OrderStatus orderStatus;
    public ExOrderActions.OnCancelListener cancelListener;

    public ExOrderAdapter(List<ExOrder.ExRecord> orders,
                          Eth2QueueUnstakingOrderFragment.OrderStatus orderStatus,
                          ExOrderActions.OnCancelListener cancelListener) {
        // The list is kept as passed; a null list would make getItemCount throw.
        this.exOrders = orders;
        this.orderStatus = orderStatus;
        this.cancelListener = cancelListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return exOrders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Rows that are not ExOrderItem are left unbound rather than failing on the cast.
        if (view instanceof ExOrderItem) {
            ExOrderItem item = (ExOrderItem) view;
            // Every row gets the same listener and status; only the record differs by position,
            // and the listener is in place before the record is bound.
            item.setOnCancelListener(cancelListener);
            item.bindRecord(exOrders.get(position), orderStatus);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ExOrderItem exOrderItemView = ExOrderItemView.build(parent.getContext());
        ExOrderViewHolder exOrderViewHolder = new ExOrderViewHolder(exOrderItemView);
        return exOrderViewHolder;
    }

    public static final class ExOrderViewHolder extends RecyclerView.ViewHolder {
        public ExOrderViewHolder(View itemView) {
            super(itemView);
            // Rows span the list's width and size their height to their content.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
