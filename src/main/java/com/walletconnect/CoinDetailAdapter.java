/*
 * RecyclerView adapter that lists CoinDetail rows with a single selection. Every bind passes the
 * row's item, the currently selected item and a last-row flag to the row view. The view calls back
 * when tapped. A tap on a coin whose code differs from the selected one makes it the new
 * selection, rebinds all rows and then forwards the coin to the external listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailAdapter extends BaseListAdapter {

    public List<CoinDetail> items = new ArrayList<>();

    public CoinDetail selected;
    public CoinDetailView.CoinDetailSelectListener listener;

    public CoinDetailAdapter(List<CoinDetail> coinDetails, CoinDetail selected, CoinDetailView.CoinDetailSelectListener listener) {
        items = coinDetails;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose view is not a CoinDetailView are left unbound.
        if (holder.itemView instanceof CoinDetailView) {
            CoinDetail item = items.get(position);
            ((CoinDetailView) (holder.itemView)).bind(item, selected, position == (items.size() - 1), new CoinDetailView.CoinDetailSelectListener() {
                @Override
                public void onCoinDetailSelected(CoinDetail coinDetail) {

                    // Matching is by code, not by object identity, and selected must be non-null
                    // here or getCode fails.
                    if (coinDetail.getCode().equals(selected.getCode())) {
                        return;
                    }

                    selected = coinDetail;
                    // A full rebind lets every row compare itself against the new selection,
                    // including the previously selected one.
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.onCoinDetailSelected(coinDetail);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ChooseMainChainItemView.create(parent.getContext()));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
            // Rows fill the list width and size their height to content.
            itemView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
