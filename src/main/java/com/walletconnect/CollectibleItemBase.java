package com.walletconnect;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_collectibles)
public class CollectibleItemBase extends LinearLayout {

    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.tv_coin)
    public TextView coinText;
    @ViewById(R.id.tv_balance)
    public TextView balanceText;
    @ViewById(R.id.tv_project_host)
    public TextView projectHostText;

    public CollectibleItemBase(Context context) {
        super(context);
    }
}
