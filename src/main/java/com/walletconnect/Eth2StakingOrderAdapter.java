package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.fragment.eth2.Eth2QueueUnstakingOrderFragment;
import com.melrofen.model.eth2.Eth2StakingOrder;

import java.util.List;

/**
 * ETH2 queue orders, one row per order, with the paging footer of BaseListAdapter. The list is the caller's own and
 * is shown as it stands at the next notify call. No row layout exists, so a row is a plain text view with the
 * order id.
 */
public class Eth2StakingOrderAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final List<Eth2StakingOrder> orders;
    public Eth2QueueUnstakingOrderFragment.OrderStatus status;
    /** Marks lists of quick (exchange) orders; the queue order list passes false. */
    public final boolean quick;

    public Eth2StakingOrderAdapter(List<Eth2StakingOrder> orders, Eth2QueueUnstakingOrderFragment.OrderStatus status, boolean quick) {
        this.orders = orders;
        this.status = status;
        this.quick = quick;
    }

    /** The tab the rows belong to; the fragment sets it before each notify. */
    public void setStatus(Eth2QueueUnstakingOrderFragment.OrderStatus status) {
        this.status = status;
    }

    @Override
    public int getContentItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = BrowserUtils.dpToPx(16.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("#" + orders.get(position).getId());
    }
}
