package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * The addresses of a transaction (TxAddressesActivity), one text row each. The list comes whole
 * with the screen, so the paging of BaseListAdapter never asks for more.
 */
public class AddressListAdapter2 extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final List<Serializable> addresses;

    public AddressListAdapter2(List<Serializable> addresses) {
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
        // The items are the address strings; anything else shows its own text.
        Serializable item = addresses.get(position);
        ((TextView) holder.itemView).setText(item == null ? "" : item.toString());
    }
}
