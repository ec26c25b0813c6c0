package com.walletconnect;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_coin_switch_tab_item)
public class CoinSwitchTabItemBase extends FrameLayout {

    @ViewById(R.id.tv_name)
    public TextView tvName;
    @ViewById(R.id.iv_icon)
    public ImageView ivIcon;

    public CoinSwitchTabItemBase(Context context) {
        super(context);
    }
}
