package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_ex_price)
public class PriceItemBase extends FrameLayout {

    @ViewById(R.id.tv_price)
    public TextView priceView;
    @ViewById(R.id.tv_amount)
    public TextView amountView;
    @ViewById(R.id.v_bg)
    public View backgroundView;

    public PriceItemBase(Context context) {
        super(context);
    }
}
