package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.util.List;

/**
 * The coins a new or recovered wallet can hold, each marked when it is in the selection. Both
 * lists are the caller's and kept by reference; a tap goes to the listener, which changes the
 * selection and notifies.
 */
public class CoinListAdapter extends BaseListAdapter<CoinListAdapter.CoinViewHolder> {

    public interface OnCoinClickListener {
        void onCoinClick(CoinDetail coin);
    }

    public List<CoinDetail> coins;
    public List<CoinDetail> selectedCoins;
    public OnCoinClickListener listener;

    public CoinListAdapter(List<CoinDetail> coins, List<CoinDetail> selectedCoins, OnCoinClickListener listener) {
        this.coins = coins;
        this.selectedCoins = selectedCoins;
        this.listener = listener;
    }

    /**
     * Selection matches by coin code, as the screen's toggle does.
     */
    public boolean isSelected(CoinDetail coin) {
        for (CoinDetail selected : selectedCoins) {
            if (selected.coinCode != null && selected.coinCode.equals(coin.coinCode)) {
                return true;
            }
        }
        return false;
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
        final CoinDetail coin = coins.get(position);
        holder.nameText.setText(!Utils.isEmpty(coin.getDisplayName()) ? coin.getDisplayName() : CoinHelper.getSimpleCode(coin.coinCode));
        holder.descText.setText(coin.getName());
        // fromValue answers BTC for a code it doesn't know; such coins keep the row's own image.
        Coin type = Coin.fromValue(coin.coinCode);
        if (type.getCode().equalsIgnoreCase(coin.coinCode) && type.getCoinIcon() != 0) {
            holder.iconImage.setImageResource(type.getCoinIcon());
        }
        holder.selectedImage.setVisibility(isSelected(coin) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCoinClick(coin);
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
