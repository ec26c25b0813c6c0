/*
 * Lists coins with a single selection held in selectedIndex. A tap on an unselected row moves the
 * selection and refreshes only the old and new rows with payload 101, then tells the listener.
 * Those payload refreshes go through the three-argument bind, which redraws only the selected
 * state and keeps the existing click listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.coin.InstantTradeCoin;

import java.util.List;

public class InstantTradeCoinAdapter extends RecyclerView.Adapter<InstantTradeCoinAdapter.CoinViewHolder> {

    public CoinSelectListener listener;
    public List<InstantTradeCoin> coins;
    public int selectedIndex;

    public InstantTradeCoinAdapter(List<InstantTradeCoin> coins, int selectedIndex, CoinSelectListener listener) {
        this.coins = coins;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CoinViewHolder viewHolder, final int position) {
        final InstantTradeCoin coin = coins.get(position);
        viewHolder.coinView.bind(coins.get(position), selectedIndex == position);
        viewHolder.coinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == position) {
                    return;
                }

                // Keep the old index before overwriting it so both rows can be refreshed, e.g.
                // moving from 2 to 5 notifies rows 2 and 5.
                int preSelectedIndex = selectedIndex;
                selectedIndex = position;
                // Payload 101 routes the refresh to the partial bind overload instead of a full
                // rebind.
                notifyItemChanged(preSelectedIndex, 101);
                notifyItemChanged(selectedIndex, 101);
                if (listener != null) {
                    listener.onCoinSelected(coin, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CoinViewHolder viewHolder, int position, List<Object> payloads) {
        // With no payload a full bind runs and installs a new click listener; otherwise only the
        // first payload is checked, and only the value 101 redraws the selected state.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            if (payloads.get(0) instanceof Integer) {
                if ((int) payloads.get(0) == 101) {
                    viewHolder.coinView.bind(coins.get(position), selectedIndex == position);
                }
            }

        }

    }

    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CoinViewHolder(CoinItemViewFactory.build(viewGroup.getContext()));
    }

    @Override
    public int getItemCount() {

        // A null coin list shows as zero rows instead of throwing.
        return coins != null ? coins.size() : 0;
    }

    public interface CoinSelectListener {
        void onCoinSelected(InstantTradeCoin coin, int index);
    }


    public static class CoinViewHolder extends RecyclerView.ViewHolder {
        public CoinItemView coinView;

        public CoinViewHolder(View itemView) {
            super(itemView);
            // coinView stays null if the factory returns some other view type, and binding would
            // then throw.
            if (itemView instanceof CoinItemView) {
                coinView = (CoinItemView) itemView;
            }

        }
    }
}
