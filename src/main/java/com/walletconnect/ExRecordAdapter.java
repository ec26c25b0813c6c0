/*
 * Adapts a list of exchange order records to a RecyclerView, building every row from
 * ExRecordItemViewFactory and binding each record together with the shared market and showDetails
 * flag. setRecords swaps in a new list and redraws everything, and a null list counts as empty.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class ExRecordAdapter extends BaseListAdapter {
    public List<ExOrderDetail.ExRecord> records = new ArrayList<>();
    public ExMarket market;
    public boolean showDetails;

    public ExRecordAdapter(ExMarket market, boolean showDetails) {
        super();

        this.market = market;
        this.showDetails = showDetails;
    }

    public List<ExOrderDetail.ExRecord> getRecords() {
        return records;
    }

    public void setRecords(List<ExOrderDetail.ExRecord> records) {
        this.records = records;
        // The whole list reference is replaced, so no narrower change can be reported and every
        // row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void setNoMoreData(boolean visible) {
        super.setNoMoreData(visible);

        // A full redraw follows only when the flag is turned on; turning it off is left to the
        // base class alone.
        if (visible) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(ExRecordItemViewFactory.build(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder whose item view is not an ExRecordItemView is left unbound.
        if (holder.itemView instanceof ExRecordItemView) {
            // The last-row flag is true only when position equals size minus one, e.g. position 4
            // of 5 records.
            ExOrderDetail.ExRecord record = records.get(position);
            ((ExRecordItemView) holder.itemView).bind(record, market, showDetails, position, position == (records.size() - 1));
        }
    }

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public RecordViewHolder(View itemView) {
            super(itemView);

            // Rows take the RecyclerView's full width while their height follows the content.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
    }
}
