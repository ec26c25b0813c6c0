/*
 * Shows the address records of one coin as rows of CoinAddressItemView and keeps the user's picks
 * in selectedAddresses as plain address strings. Each row gets the shared selection list and an
 * OnAddressSelectListener when it is bound. A tap on a row toggles that address in the list and
 * redraws only that row. selectAll fills or empties the same list, and getSelectedAsString joins
 * it with commas.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CoinAddressAdapter extends BaseRecyclerAdapter<CoinAddressInfo, CoinAddressAdapter.AddressViewHolder> {
    public List<CoinAddressInfo> addresses = new ArrayList<>();
    /**
     * Holds address strings rather than records. Every add first checks contains, so each address
     * appears at most once.
     */
    public ArrayList<String> selectedAddresses = new ArrayList<>();
    public String coinSymbol;

    public interface OnAddressSelectListener {
        void onItemSelected(String item, int position);
    }

    public CoinAddressAdapter(CoinDetail coin, @NonNull List<CoinAddressInfo> addresses) {
        super(null, addresses);
        // The symbol is read once here and handed to every row in onBindViewHolder.
        coinSymbol = coin.getSymbol();
        // The same list goes to the base class and to this field. onBindViewHolder reads the base
        // class's items, while selectAll and getAddresses use this field.
        this.addresses = addresses;
    }

    public void selectAll(boolean isSelectAll) {
        if (isSelectAll) {
            for (CoinAddressInfo addressInfo : addresses) {
                String address = addressInfo.getAddress();
                // Empty addresses and ones already picked are skipped. For example, records with
                // addresses [A, "", A] leave selectedAddresses as [A].
                if (Utils.isEmpty(address) || selectedAddresses.contains(address))
                    continue;
                selectedAddresses.add(address);
            }
        } else {
            selectedAddresses.clear();
        }
    }

    public String getSelectedAsString() {
        // The commas go only between entries. For example, [a, b, c] gives "a,b,c", one entry
        // gives just that entry, and an empty selection gives "".
        String addressStr = "";
        int length = selectedAddresses.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                addressStr += selectedAddresses.get(i);
                if (i < length - 1) {
                    addressStr += ",";
                }
            }
        }
        return addressStr;
    }

    public List<CoinAddressInfo> getAddresses() {
        return addresses;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        final View view = holder.itemView;
        if (view instanceof CoinAddressItemView) {
            final CoinAddressItemView addressView = (CoinAddressItemView) view;
            addressView.bind(items.get(position), coinSymbol, position, items.size(), selectedAddresses, new OnAddressSelectListener() {
                @Override
                public void onItemSelected(String item, int position) {
                    // A row with an empty address cannot be selected, which matches what selectAll
                    // skips.
                    if (Utils.isEmpty(item))
                        return;
                    // Toggle: with the list at [A, B], a tap on B leaves [A] and a tap on C gives
                    // [A, B, C].
                    if (selectedAddresses.contains(item)) {
                        selectedAddresses.remove(item);
                    } else {
                        selectedAddresses.add(item);
                    }
                    // Only the tapped row is rebound, and rebinding passes it the updated
                    // selection list.
                    notifyItemChanged(position);
                }
            });

            // The button does not touch selectedAddresses itself; it calls the row's
            // toggleSelection.
            addressView.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    addressView.toggleSelection();
                }
            });
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(CoinAddressItemViewImpl.build(parent.getContext()));
    }

    public static final class AddressViewHolder extends RecyclerView.ViewHolder {

        public AddressViewHolder(View itemView) {
            super(itemView);
            // Rows take the full width of the list and size their height to their content.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
