package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.list_item_coin_flow_detail_loading)
public class BaseCoinFlowDetailLoadingView extends FrameLayout {

    public BaseCoinFlowDetailLoadingView(Context context) {
        super(context);
    }
}
