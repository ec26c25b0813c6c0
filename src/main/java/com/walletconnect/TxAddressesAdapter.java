package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Tx;

import java.io.Serializable;
import java.util.List;

/**
 * The addresses of a Bitcoin transaction being accelerated (TxAddressesActivity), one text row each: an input or
 * output shows its address and its amount in BTC. The list comes whole
 * with the screen, so the paging of BaseListAdapter never asks for more.
 */
public class TxAddressesAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final List<Serializable> addresses;

    public TxAddressesAdapter(List<Serializable> addresses) {
        this.addresses = addresses;
    }

    public void attachLayoutManager(LinearLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setVisibleThreshold(int threshold) {
        setLoadMoreThreshold(threshold);
    }

    @Override
    public int getContentItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextIsSelectable(true);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Inputs and outputs show their address and amount; anything else shows its own text.
        Serializable item = addresses.get(position);
        if (item instanceof Tx.In) {
            Tx.In in = (Tx.In) item;
            ((TextView) holder.itemView).setText(in.getAddress() + "  " + Coin.BTC.getTxValue(String.valueOf(in.getValue()))
                    + " " + Coin.BTC.getSimpleCoincode());
        } else {
            ((TextView) holder.itemView).setText(item == null ? "" : item.toString());
        }
    }
}
