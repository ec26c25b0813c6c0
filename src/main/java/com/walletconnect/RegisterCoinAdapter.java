/*
 * Recycler adapter that shows one RegisterCoinItemView row per coin, with one shared flag telling
 * every row whether to show details; changing the flag rebinds all rows.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.coin.RegisterCoin;

import java.util.ArrayList;
import java.util.List;

public class RegisterCoinAdapter extends BaseListAdapter {
    public List<RegisterCoin> coins = new ArrayList<>();
    public boolean showDetails = false;

    public RegisterCoinAdapter(List<RegisterCoin> coins, boolean showDetails) {
        // The caller's list is kept by reference, so later edits to it show only after a notify
        // call.
        this.coins = coins;
        this.showDetails = showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row is built by onCreateViewHolder with viewType
        // 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Rows that are not a RegisterCoinItemView are left unbound.
        if (view instanceof RegisterCoinItemView) {
            RegisterCoinItemView row = (RegisterCoinItemView) view;
            row.bind(coins.get(position), showDetails);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = RegisterCoinItemView_.build(parent.getContext());
        return new CoinViewHolder(row);
    }

    public static final class CoinViewHolder extends RecyclerView.ViewHolder {
        public CoinViewHolder(View itemView) {
            super(itemView);
            // Each row fills the parent's width and wraps its content's height.
            itemView.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        }
    }
}
