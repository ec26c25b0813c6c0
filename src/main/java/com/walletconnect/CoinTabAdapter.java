package com.walletconnect;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

/**
 * A horizontal row of coin tabs; tapping one selects it and reports the coin and its position.
 */
public class CoinTabAdapter extends RecyclerView.Adapter<CoinTabAdapter.TabHolder> {

    public interface CoinSelectListener {
        void onCoinSelected(Coin coin, int position);
    }

    public final List<Coin> coins;
    public int selectedPosition;
    public final CoinSelectListener listener;

    public CoinTabAdapter(List<Coin> coins, int selectedPosition, CoinSelectListener listener) {
        this.coins = coins;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public List<Coin> getCoins() {
        return coins;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item) / 4;
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        final Coin coin = coins.get(position);
        final int pos = position;
        boolean selected = position == selectedPosition;
        holder.text.setText(CoinHelper.getSimpleCode(coin.getCode()));
        holder.text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setTextColor(ContextCompat.getColor(holder.text.getContext(), selected ? R.color.black : R.color.gray));
        holder.text.setOnClickListener(v -> {
            if (pos == selectedPosition) {
                return;
            }
            selectedPosition = pos;
            notifyDataSetChanged();
            listener.onCoinSelected(coin, pos);
        });
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TabHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
