package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.Tx;

import java.util.List;

/**
 * Rows of TradeRecordFragment: one transaction row (list_item_feed_tx) per Tx.
 */
public class TradeRecordAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public List<Tx> txs;
    public FeedTxItemView.TradeItemListener listener;
    public String code;

    public TradeRecordAdapter(List<Tx> txs, FeedTxItemView.TradeItemListener listener, String code) {
        this.txs = txs;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public int getContentItemCount() {
        return txs == null ? 0 : txs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(FeedTxItemView_.build(parent.getContext()));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FeedTxItemView) holder.itemView).bindTx(txs.get(position), code, listener);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
