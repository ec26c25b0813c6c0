package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.ForgetModeTicker;

import java.util.List;

/**
 * The CPU packages of forget mode on sale: quantity and price each, the selected one marked. A tap
 * is reported to the listener, which selects it.
 */
public class EosForgetModeTickerAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnTickerClickListener {
        void onTickerClick(int position);
    }

    public final List<ForgetModeTicker> tickers;
    public int selectedIndex;
    public final OnTickerClickListener listener;

    public EosForgetModeTickerAdapter(List<ForgetModeTicker> tickers, int selectedIndex, OnTickerClickListener listener) {
        this.tickers = tickers;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return tickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_eos_forget_mode_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ForgetModeTicker ticker = tickers.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_amount)).setText(ticker.getQuantity() + ticker.getUnit());
        ((TextView) holder.itemView.findViewById(R.id.tv_count)).setText(ticker.getPrice().stripTrailingZeros().toPlainString());
        ((TextView) holder.itemView.findViewById(R.id.tv_coin_code)).setText(Coin.EOSM.getSimpleCoincode());
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTickerClick(position);
            }
        });
    }
}
