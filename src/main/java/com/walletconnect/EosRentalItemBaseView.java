package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_rental_eos)
public class EosRentalItemBaseView extends FrameLayout {

    @ViewById(R.id.tv_account_name)
    public TextView accountNameView;
    @ViewById(R.id.tv_cpu)
    public TextView cpuView;
    @ViewById(R.id.tv_net)
    public TextView netView;
    @ViewById(R.id.tv_redeem)
    public TextView redeemView;
    @ViewById(R.id.iv_selected)
    public ImageView selectedIcon;
    @ViewById(R.id.v_container)
    public LinearLayout container;

    public EosRentalItemBaseView(Context context) {
        super(context);
    }
}
