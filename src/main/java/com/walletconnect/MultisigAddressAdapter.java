package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.bithd.multisig.model.MultisigJoinAddress;

import java.util.List;

/**
 * The addresses the members of a multisig account joined with, one row each: the member's user id
 * and the address (no row layout stands in the tree: a plain text row, 116 dp high as the screen
 * sizes the list).
 */
public class MultisigAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MultisigJoinAddress> addresses;

    public MultisigAddressAdapter(List<MultisigJoinAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(116)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultisigJoinAddress address = addresses.get(position);
        ((TextView) holder.itemView).setText(address.getUserId() + "\n" + address.getAddress());
    }
}
