/*
 * Shows one city in a list row, using views injected from the annotated layout: bind always sets
 * the name, and shows the subtitle only when the city has one.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.City;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_shipping_address)
public class ShippingAddressItemView extends LinearLayout {

    @ViewById
    public TextView nameView, subtitleView;

    public ShippingAddressItemView(Context context) {
        super(context);
    }

    public void bind(City city) {
        if (city.hasSubtitle()) {
            subtitleView.setText(city.getSubtitle());
            subtitleView.setVisibility(VISIBLE);
        } else {
            // Hiding the subtitle leaves its old text in place, which is harmless because the view
            // is not shown.
            subtitleView.setVisibility(GONE);
        }
        nameView.setText(city.getName());
    }

}
