package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The coins of a coin page, one row a coin (its symbol and name), loaded page by page; a tap on a
 * row goes to the click listener. registerOrRecover marks the list shown while a device account is
 * registered or recovered.
 */
public class PagedCoinDetailAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface CoinDetailClickListener {
        void onItemClick(CoinDetail item);
    }

    public final boolean registerOrRecover;
    public final CoinDetailClickListener listener;
    public List<CoinDetail> data = new ArrayList<>();

    public PagedCoinDetailAdapter(boolean registerOrRecover, CoinDetailClickListener listener) {
        this.registerOrRecover = registerOrRecover;
        this.listener = listener;
    }

    public List<CoinDetail> getData() {
        return data;
    }

    public void setData(List<CoinDetail> data) {
        this.data = data == null ? new ArrayList<CoinDetail>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CoinDetail item = data.get(position);
        ((TextView) holder.itemView).setText(item.getCoinSymbol() + "  " + item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }
}
