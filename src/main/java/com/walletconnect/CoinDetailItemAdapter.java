/*
 * RecyclerView adapter for a list of CoinDetail rows, each a CoinDetailItemView bound to its item,
 * a first-row flag and the shared click callback.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailItemAdapter extends BaseListAdapter {
    public List<CoinDetail> coinDetails = new ArrayList<>();
    public PagedCoinDetailAdapter.CoinDetailClickListener callback;

    public CoinDetailItemAdapter(PagedCoinDetailAdapter.CoinDetailClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void setNoMoreData(boolean isOpen) {
        super.setNoMoreData(isOpen);
        if (isOpen)
            notifyDataSetChanged();
    }

    public List<CoinDetail> getCoinDetails() {
        return coinDetails;
    }

    public void setCoinDetails(List<CoinDetail> coinDetails) {
        // Keeps the caller's list object itself, so later changes to that list show up only after
        // another notify call.
        this.coinDetails = coinDetails;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coinDetails == null ? 0 : coinDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View view = holder.itemView;
        if (view instanceof CoinDetailItemView) {
            CoinDetailItemView coinDetailView = (CoinDetailItemView) view;
            // Position 0 is passed as the first-row flag.
            coinDetailView.bind(coinDetails.get(i), i == 0, callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CoinDetailViewHolder(CoinDetailItemViewBuilder.build(viewGroup.getContext()));
    }

    public static final class CoinDetailViewHolder extends RecyclerView.ViewHolder {

        public CoinDetailViewHolder(View itemView) {
            super(itemView);

            // Gives every row full width and wrap-content height, whatever the builder returned.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
