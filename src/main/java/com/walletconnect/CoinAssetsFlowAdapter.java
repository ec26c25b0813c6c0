/*
 * Turns a list of asset in/out records into RecyclerView rows, supplying BaseListAdapter with
 * content-row counts, view types and holders. Every row is a CoinAssetsRecordView, bound with the
 * shared symbol, precision, assets type and flag fields plus the accelerate click listener.
 * updateCoin and setClickAccelerateListener change what later binds use, but they do not redraw
 * rows that are already bound.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.CoinAssetsInOutRecord;

import java.util.List;

public class CoinAssetsFlowAdapter
        extends BaseListAdapter {

    public List<CoinAssetsInOutRecord> records;
    public String symbol;
    public int precision;
    public CoinAssetsRecordView.OnAccelerateClickListener clickListener;
    public CoinAssetsFlow.AssetsType assetsType;
    public boolean flagged;

    public CoinAssetsFlowAdapter(List<CoinAssetsInOutRecord> records, String symbol,
                           int precision, CoinAssetsFlow.AssetsType type, boolean flagged) {
        this.records = records;
        this.symbol = symbol;
        this.assetsType = type;
        this.precision = precision;
        this.flagged = flagged;
    }

    @Override
    public void setNoMoreData(boolean loadFinished) {
        super.setNoMoreData(loadFinished);
        // Only a finished load forces a full rebind here; other states are left to the base class.
        if (loadFinished) {
            notifyDataSetChanged();
        }
    }

    public void setClickAccelerateListener(CoinAssetsRecordView.OnAccelerateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep the old symbol and precision
     * until they are bound again.
     */
    public void updateCoin(String symbol, int precision) {
        this.symbol = symbol;
        this.precision = precision;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as empty rather than failing.
        return records == null ? 0 : records.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position; onCreateContentViewHolder ignores the type and builds the same view every
        // time.
        return position;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on every content holder having been made by onCreateContentViewHolder
        // below.
        CoinAssetsInOutRecord order = records.get(position);
        ((CoinAssetsRecordView) holder.itemView).bind(order, symbol, precision, assetsType, flagged);
        ((CoinAssetsRecordView) holder.itemView).setClickedAccelerateListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(CoinAssetsRecordViewImpl.build(parent.getContext()));
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Rows span the parent's width and take their height from their content.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
