package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_multisig_choose_coin)
public class BaseCoinItemView extends FrameLayout {

    @ViewById(R.id.tv_coin)
    public TextView tvCoin;
    @ViewById(R.id.tv_coin_des)
    public TextView tvCoinDes;
    @ViewById(R.id.iv_icon)
    public ImageView ivIcon;

    public BaseCoinItemView(Context context) {
        super(context);
    }
}
