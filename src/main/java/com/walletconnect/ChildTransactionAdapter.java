package com.walletconnect;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InternalTxs;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the transfers inside one transaction: from and to address, and the value in the coin.
 */
public class ChildTransactionAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public final List<InternalTxs> internalTxs;
    public final Coin coin;

    public ChildTransactionAdapter(List<InternalTxs> internalTxs, Coin coin) {
        this.internalTxs = internalTxs == null ? new ArrayList<InternalTxs>() : internalTxs;
        this.coin = coin;
    }

    @Override
    public int getContentItemCount() {
        return internalTxs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        InternalTxs tx = internalTxs.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1))
                .setText(tx.getFromAddress() + " \u2192 " + tx.getToAddress());
        String value = "";
        if (tx.getValue() != null && coin != null) {
            value = CoinFormatUtil.format(tx.getValue(), coin.getPrecision()) + " " + CoinHelper.getSimpleCode(coin.code);
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(value);
    }
}
