package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.markets.MarketDexData;

import java.util.ArrayList;

/**
 * DEX markets (trading pairs), one row each: the pair, its current price and its change (no row
 * layout stands in the tree: a plain text row). A tap reports the market to the listener.
 */
public class DexMarketAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(MarketDexData market);
    }

    /** Set for non-Chinese (and traditional Chinese) readers; the rows read the same either way here. */
    public final boolean latinNumbers;
    public final OnItemClickListener listener;
    public ArrayList<MarketDexData> dexList = new ArrayList<>();

    public DexMarketAdapter(boolean latinNumbers, OnItemClickListener listener) {
        this.latinNumbers = latinNumbers;
        this.listener = listener;
    }

    public ArrayList<MarketDexData> getDexList() {
        return dexList;
    }

    public void setDexList(ArrayList<MarketDexData> dexList) {
        this.dexList = dexList;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return dexList == null ? 0 : dexList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MarketDexData market = dexList.get(position);
        String pair = market.getPairName() != null ? market.getPairName() : market.getSymbol();
        ((TextView) holder.itemView).setText(pair + "  " + market.getCurrentPrice() + "  " + market.getChangePercentText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(market);
                }
            }
        });
    }
}
