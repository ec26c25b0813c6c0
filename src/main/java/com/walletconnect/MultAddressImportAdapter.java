package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.AddressPrivateKey;

import java.util.List;

/**
 * The addresses of the page shown on the mnemonic import screen: address, balance and whether it
 * is picked for import. A tap goes to the listener, which toggles the pick.
 */
public class MultAddressImportAdapter extends RecyclerView.Adapter<MultAddressImportAdapter.AddressHolder> {
    public interface OnAddressClickListener {
        void onAddressClick(AddressPrivateKey address);
    }

    public final List<AddressPrivateKey> keys;
    public final List<AddressPrivateKey> selectedKeys;
    public final String coinCode;
    public final OnAddressClickListener listener;

    public MultAddressImportAdapter(List<AddressPrivateKey> keys, List<AddressPrivateKey> selectedKeys, String coinCode,
                                    OnAddressClickListener listener) {
        this.keys = keys;
        this.selectedKeys = selectedKeys;
        this.coinCode = coinCode;
        this.listener = listener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mult_address_import, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        final AddressPrivateKey key = keys.get(position);
        holder.addressView.setText(key.getAddress());
        // A key whose balance lookup failed shows no amount.
        holder.amountView.setText(key.getBalance() == null ? "" : key.getBalance() + " " + CoinHelper.getSimpleCode(coinCode));
        holder.selectedView.setSelected(selectedKeys.contains(key));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddressClick(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public static class AddressHolder extends RecyclerView.ViewHolder {
        public final TextView addressView;
        public final TextView amountView;
        public final ImageView selectedView;

        public AddressHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.tv_address);
            amountView = itemView.findViewById(R.id.tv_amount);
            selectedView = itemView.findViewById(R.id.iv_selected);
        }
    }
}
