/*
 * List row view for an address entry. Its layout is list_item_address, and it fills its name,
 * subtitle and address text views from a PieStoreAddress. The swipe layout, content layout and
 * delete button are bound to fields but are not used in this class.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.PieStoreAddress;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_address)
public class PieStoreAddressView extends FrameLayout {
    @ViewById
    public SwipeMenuLayout swipeLayout;
    @ViewById
    public LinearLayout contentLayout;
    @ViewById
    public Button deleteButton;
    @ViewById
    public TextView nameView;
    @ViewById
    public TextView subtitleView;
    @ViewById
    public TextView addressView;

    public PieStoreAddressView(Context context) {
        super(context);
    }

    /**
     * Call this only after the views are bound. Each getter's value goes straight to setText, with
     * no formatting or null handling here.
     */
    public void bind(PieStoreAddress piestoreAddress) {
        nameView.setText(piestoreAddress.getName());
        addressView.setText(piestoreAddress.getAddress());
        subtitleView.setText(piestoreAddress.getSubtitle());
    }
}
