/*
 * RecyclerView adapter listing EosActionTrace entries, each shown in a view from
 * EosTraceItemView_.build and bound with the adapter's single timestamp and accountName. The list
 * is kept by reference from the constructor and must not be null, because the item count reads its
 * size directly.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.EosActionTrace;

import java.util.List;

public class TradeTraceAdapter extends BaseListAdapter {

    public List<EosActionTrace> traces;
    public long timestamp;
    public String accountName;

    /**
     * Only rows bound after this call see the new timestamp; no refresh is triggered, so rows
     * already shown keep the old value until they are rebound.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public TradeTraceAdapter(List<EosActionTrace> traces, long timestamp, String accountName) {
        this.traces = traces;
        this.timestamp = timestamp;
        this.accountName = accountName;
    }

    @Override
    public int getContentItemCount() {
        return traces.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new TraceViewHolder(EosTraceItemView_.build(parent.getContext()));
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof EosTraceItemView_) {
            ((EosTraceItemView) holder.itemView).bind(traces.get(position), timestamp, accountName);
        }
    }

    public static final class TraceViewHolder extends RecyclerView.ViewHolder {
        public TraceViewHolder(EosTraceItemView view) {
            super(view);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
