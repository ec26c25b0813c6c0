package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_coin_assets_trade_flow)
public class BaseTradeFlowItemView extends FrameLayout {

    @ViewById(R.id.iv_icon)
    public ImageView ivIcon;
    @ViewById(R.id.tv_date)
    public TextView tvDate;
    @ViewById(R.id.tv_desc_money)
    public TextView tvDescMoney;
    @ViewById(R.id.itv_value)
    public IconTextView itvValue;
    @ViewById(R.id.itv_before)
    public IconTextView itvBefore;
    @ViewById(R.id.itv_after)
    public IconTextView itvAfter;

    public BaseTradeFlowItemView(Context context) {
        super(context);
    }
}
