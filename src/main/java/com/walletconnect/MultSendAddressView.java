/*
 * List row for one multi-send entry. bind fills the address, amount, index and check mark from a
 * MultSendAddress and keeps the address for a later click. The click shows the full address in a
 * popup anchored at anchorView.
 */
package com.walletconnect;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.MultSendAddress;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_mult_send_address)
public class MultSendAddressView extends LinearLayout {
    @ViewById
    public TextView nameView;

    @ViewById
    public TextView amountView;

    @ViewById
    public ImageView iconView;

    @ViewById
    public TextView indexView;

    @ViewById
    public ImageView anchorView;
    @ViewById
    public ImageView checkIcon;

    public MultSendAddress address;

    public MultSendAddressView(Context context) {
        super(context);
    }

    public void bind(MultSendAddress address, int index, boolean isChecked, String coinCode, String logoUrl, int assetPrecision) {
        this.address = address;
        if (!Utils.isEmpty(address.getAddress())) {
            String displayAddress = "";
            // Coins for which needsAlternateAddressFormat is true use formatAlternate. An empty
            // address clears the text.
            if (!CoinHelper.needsAlternateAddressFormat(coinCode)) {
                displayAddress = AddressFormatter.format(address.getAddress());
            } else {
                displayAddress = AddressFormatter.formatAlternate(address.getAddress());
            }
            this.nameView.setText(displayAddress);
        } else {
            this.nameView.setText("");
        }

        // Null, zero and negative amounts all show "0". Positive amounts are formatted with
        // assetPrecision and 4.
        if (address.getAmount() != null && address.getAmount().signum() > 0) {
            this.amountView.setText(AmountDisplayFormatter.spanUnit(address.getAmount(), assetPrecision, 4));
        } else {
            this.amountView.setText("0");
        }
        // The index is shown as given, so 3 becomes "No.3".
        this.indexView.setText("No." + index);

        if (isChecked) {
            this.checkIcon.setVisibility(VISIBLE);
        } else {
            this.checkIcon.setVisibility(GONE);
        }
        // The selected state is reset on every bind, whatever isChecked is.
        this.checkIcon.setSelected(false);
    }

    @Click
    public void showAddressPopup() {
        // Nothing is shown before bind or for an empty address. The popup uses
        // AddressFormatter.format with 4 and 20 for every coin.
        if (address == null || Utils.isEmpty(address.getAddress())) return;

        TextView textView = new TextView(getContext());
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setText(AddressFormatter.format(address.getAddress(), 4, 20));

        AddressPopup popup = new AddressPopup(getContext());
        popup.setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.showAt(anchorView);
    }
}
