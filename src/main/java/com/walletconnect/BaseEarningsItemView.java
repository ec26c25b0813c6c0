package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_earnings)
public class BaseEarningsItemView extends LinearLayout {

    @ViewById(R.id.tv_date)
    public TextView tvDate;
    @ViewById(R.id.tv_earnings)
    public TextView tvEarnings;

    public BaseEarningsItemView(Context context) {
        super(context);
    }
}
