package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dc_mine_ad)
public class BaseMineAdItemView extends FrameLayout {

    @ViewById(R.id.tv_ad_id)
    public TextView tvAdId;
    @ViewById(R.id.tv_ad_state)
    public TextView tvAdState;
    @ViewById(R.id.tv_ad_amount)
    public TextView tvAdAmount;
    @ViewById(R.id.tv_ad_amount_title)
    public TextView tvAdAmountTitle;
    @ViewById(R.id.tv_year_rate)
    public TextView tvYearRate;
    @ViewById(R.id.tv_pledge_amount_title)
    public TextView tvPledgeAmountTitle;
    @ViewById(R.id.tv_pledge_amount)
    public TextView tvPledgeAmount;
    @ViewById(R.id.tv_expire)
    public TextView tvExpire;
    @ViewById(R.id.tv_percentage)
    public TextView tvPercentage;
    @ViewById(R.id.btn_down)
    public TextView btnDown;
    @ViewById(R.id.btn_rate)
    public TextView btnRate;
    @ViewById(R.id.btn_record)
    public TextView btnRecord;

    public BaseMineAdItemView(Context context) {
        super(context);
    }
}
