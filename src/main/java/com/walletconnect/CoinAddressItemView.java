package com.walletconnect;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.CoinAddressInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * One address of a coin in a multi-select list: the address, its balance, and a check mark when
 * it is among the selected addresses.
 */
@EViewGroup(R.layout.list_item_coin_address)
public class CoinAddressItemView extends LinearLayout {
    @ViewById(R.id.addressText)
    public TextView addressText;
    @ViewById(R.id.balanceText)
    public TextView balanceText;
    @ViewById(R.id.selectedView)
    public CheckBox selectButton;

    public CoinAddressInfo info;
    public int position;
    public CoinAddressAdapter.OnAddressSelectListener listener;

    public CoinAddressItemView(Context context) {
        super(context);
    }

    /** count is the number of rows in the list (not drawn: the row has no divider to hide). */
    public void bind(CoinAddressInfo info, String coinSymbol, int position, int count, List<String> selectedAddresses,
                     CoinAddressAdapter.OnAddressSelectListener listener) {
        this.info = info;
        this.position = position;
        this.listener = listener;
        addressText.setText(AddressFormatter.format(info.getAddress()));
        if (info.hasCoinValue()) {
            balanceText.setVisibility(VISIBLE);
            balanceText.setText(info.getCoinValue() + " " + (coinSymbol == null ? "" : coinSymbol));
        } else {
            balanceText.setVisibility(GONE);
        }
        selectButton.setChecked(selectedAddresses != null && selectedAddresses.contains(info.getAddress()));
    }

    /** Asks the list to add or remove this row's address; the list redraws the row. */
    public void toggleSelection() {
        if (listener != null && info != null) {
            listener.onItemSelected(info.getAddress(), position);
        }
    }
}
