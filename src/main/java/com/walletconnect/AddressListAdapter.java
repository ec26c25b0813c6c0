package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.PieStoreAddress;

import java.util.List;

/**
 * The shipping addresses of ShippingAddressListActivity (list_item_address rows): a tap chooses
 * one when the list is selectable, the swiped-out delete button removes it.
 */
public class AddressListAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface OnAddressSelectListener {
        void onAddressChosen(PieStoreAddress address);

        void onDeleteAddress(PieStoreAddress address);
    }

    public final List<PieStoreAddress> addresses;
    public final OnAddressSelectListener listener;
    public final boolean selectable;

    public AddressListAdapter(List<PieStoreAddress> addresses, OnAddressSelectListener listener, boolean selectable) {
        this.addresses = addresses;
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public int getContentItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_address, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PieStoreAddress address = addresses.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.nameView)).setText(address.getName());
        ((TextView) row.findViewById(R.id.addressView)).setText(address.getAddress());
        ((TextView) row.findViewById(R.id.subtitleView)).setText(address.getSubtitle());
        row.findViewById(R.id.contentLayout).setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressChosen(address);
            }
        } : null);
        row.findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteAddress(address);
            }
        });
    }
}
