package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_cpu_rental)
public class CpuRentalItemBaseView extends FrameLayout {

    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.tv_validity)
    public TextView tvValidity;
    @ViewById(R.id.tv_price)
    public TextView tvPrice;
    @ViewById(R.id.v_container)
    public LinearLayout vContainer;

    public CpuRentalItemBaseView(Context context) {
        super(context);
    }
}
