package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_eth2_annualization)
public class BaseAnnualizationView extends LinearLayout {

    @ViewById(R.id.tv_date)
    public TextView dateText;
    @ViewById(R.id.tv_rate)
    public TextView rateText;

    public BaseAnnualizationView(Context context) {
        super(context);
    }
}
