package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.trx.TrxDelegatedResource;

import java.util.List;

/**
 * The TRX resources (bandwidth or energy, resourceName) the account delegated, one row each:
 * receiver and amount. A row whose lock has ended asks to be withdrawn when tapped; a locked one
 * shows why it is locked.
 */
public class TrxDelegatedResourceAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnWithdrawClickListener {
        void onWithdrawClick(TrxDelegatedResource resource);
    }

    public final String resourceName;
    public final List<TrxDelegatedResource> resources;
    public final OnWithdrawClickListener listener;
    /** The empty view waits for the first result. */
    public boolean emptyViewEnabled;
    /** The network's total resource limit and the TRX staked for it, to turn TRX into resource. */
    public long totalLimit;
    public long totalWeight;

    public TrxDelegatedResourceAdapter(String resourceName, List<TrxDelegatedResource> resources, OnWithdrawClickListener listener) {
        this.resourceName = resourceName;
        this.resources = resources;
        this.listener = listener;
    }

    public void setData(List<TrxDelegatedResource> data) {
        if (data != resources) {
            resources.clear();
            if (data != null) {
                resources.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void setEmptyViewEnabled(boolean enabled) {
        emptyViewEnabled = enabled;
        notifyDataSetChanged();
    }

    /** Set off the main thread before the rows are loaded; the rows bound next show them. */
    public void setTotalLimitAndWeight(long totalLimit, long totalWeight) {
        this.totalLimit = totalLimit;
        this.totalWeight = totalWeight;
    }

    @Override
    public boolean hasFooter() {
        return super.hasFooter() && (emptyViewEnabled || getContentItemCount() > 0);
    }

    @Override
    public int getContentItemCount() {
        return resources.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TrxDelegatedResource resource = resources.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(resource.getReceiver());
        String detail = resource.getAmountText() + " TRX";
        // The resource the staked TRX gives: its share (in whole TRX) of the network's total.
        if (totalWeight > 0) {
            detail += "  " + (long) (resource.getBalance() / 1e6 * totalLimit / totalWeight) + " " + resourceName;
        }
        if (!resource.isUnlocked() && resource.getLockReason() != null) {
            detail += "  " + resource.getLockReason();
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(detail);
        holder.itemView.setEnabled(resource.isUnlocked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resource.isUnlocked() && listener != null) {
                    listener.onWithdrawClick(resource);
                }
            }
        });
    }
}
