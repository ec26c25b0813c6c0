/*
 * List row that shows a country name, with its phone code appended outside keyboard mode, and a
 * flag image that appears only when the row is selected.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Country;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_select_country)
public class CountryItemView extends FrameLayout {

    @ViewById
    public ImageView flagView;
    @ViewById
    public TextView nameView;

    public CountryItemView(Context context) {
        super(context);
    }

    public void bind(Country country, boolean isSelected, boolean isKeyboardMode) {
        if (isKeyboardMode) {
            nameView.setText(country.getName());
        } else {
            nameView.setText(country.getName() + " (+" + country.getPhoneCode() + ")");
        }
        // INVISIBLE rather than GONE keeps the flag's space, so the row layout does not shift when
        // the selection changes.
        flagView.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }
}
