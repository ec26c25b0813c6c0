package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrofen.bitcoin.alt.Coin;

/**
 * One address row of a transaction detail (address, and the amount when a coin is given); a tap
 * hands the address to the listener. The row itself is a TxAddressItemView.
 */
public class AddressRowView extends FrameLayout {

    public interface AddressRowListener {
        void onAddressClick(String address);
    }

    public AddressRowView(Context context) {
        super(context);
    }

    public static AddressRowView create(Context context, final String address, boolean mine, Coin coin, long amount,
                                        final AddressRowListener listener) {
        AddressRowView row = new AddressRowView(context);
        TxAddressItemView item = TxAddressItemView.createWithLongAmount(context, address, mine, coin, null, amount,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddressClick(address);
                        }
                    }
                });
        row.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return row;
    }
}
