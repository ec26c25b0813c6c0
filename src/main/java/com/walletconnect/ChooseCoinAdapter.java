package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

/**
 * Coins to pick one from, the one chosen so far marked.
 */
public class ChooseCoinAdapter extends BaseListAdapter<ChooseCoinAdapter.CoinViewHolder> {

    public interface OnCoinSelectedListener {
        void onCoinSelected(Coin coin);
    }

    public Coin current;
    public List<Coin> coins;
    public OnCoinSelectedListener listener;

    public ChooseCoinAdapter(Coin current, List<Coin> coins, OnCoinSelectedListener listener) {
        this.current = current;
        this.coins = coins;
        this.listener = listener;
    }

    @Override
    public int getContentItemCount() {
        return coins.size();
    }

    @Override
    public CoinViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_register_coin, parent, false));
    }

    @Override
    public void onBindContentViewHolder(CoinViewHolder holder, int position) {
        final Coin coin = coins.get(position);
        holder.nameText.setText(coin.getSimpleCoincode());
        holder.descText.setText(coin.getCode());
        if (coin.getCoinIcon() != 0) {
            holder.iconImage.setImageResource(coin.getCoinIcon());
        }
        holder.selectedImage.setVisibility(coin == current ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCoinSelected(coin);
                }
            }
        });
    }

    public static final class CoinViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView descText;
        public ImageView iconImage;
        public ImageView selectedImage;

        public CoinViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            descText = itemView.findViewById(R.id.tv_des);
            iconImage = itemView.findViewById(R.id.iv_icon);
            selectedImage = itemView.findViewById(R.id.iv_selected);
        }
    }
}
