/*
 * Shows guarantee orders followed by one footer row, using BaseListAdapter's content hooks. For
 * example, 3 orders give 4 rows: positions 0 to 2 are orders (type 0) and position 3 is the footer
 * (type 1), built from ListFooterView. Each order row is bound with a flag for whether it is the
 * last order. A tap on an order row reports that order to the listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.guarantee.GuaranteeOrder;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeOrderAdapter extends BaseListAdapter {

    public interface GuaranteeOrderClickListener {
        void onOrderClick(GuaranteeOrder exchange);

    }
    public List<GuaranteeOrder> orders = new ArrayList<>();
    public GuaranteeOrderClickListener listener;

    public GuaranteeOrderAdapter(List<GuaranteeOrder> orders, GuaranteeOrderClickListener listener) {
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getContentItemCount() {
        // With no orders there is no footer either, so the list is completely empty.
        if (orders.size() == 0)
            return 0;
        return orders.size() + 1;
    }

    @Override
    public int getContentItemViewType(int i) {
        // the extra row after the last order is the footer
        if (i == orders.size())
            return 1;
        return 0;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final View view = holder.itemView;
        // Skips the footer position and any view that is not an order row, so the footer gets no
        // binding and no click listener.
        if (view instanceof GuaranteeOrderItemView && position < orders.size()) {
            final GuaranteeOrderItemView exchangeCard = (GuaranteeOrderItemView) view;
            // With 3 orders, only position 2 gets true.
            exchangeCard.bind(orders.get(position), position == orders.size() - 1);
            exchangeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (listener != null) {
                        // The order is read at click time from the bound position. With no
                        // listener set, the tap is ignored.
                        listener.onOrderClick(orders.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is what getContentItemViewType returns for the footer row.
        if (viewType == 1) {
            return new GuaranteeOrderViewHolder(ListFooterView.build(parent.getContext()));
        }

        return new GuaranteeOrderViewHolder(GuaranteeOrderItemViewImpl.build(parent.getContext()));
    }

    public static final class GuaranteeOrderViewHolder extends RecyclerView.ViewHolder {

        public GuaranteeOrderViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
