package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dc_ad)
public class BaseDcAdItemView extends FrameLayout {

    @ViewById(R.id.tv_dc_count)
    public TextView dcCountView;
    @ViewById(R.id.tv_dc_count_title)
    public TextView dcCountTitleView;
    @ViewById(R.id.tv_close_count)
    public TextView closeCountView;
    @ViewById(R.id.tv_close_count_title)
    public TextView closeCountTitleView;
    @ViewById(R.id.tv_user_name)
    public TextView userNameView;
    @ViewById(R.id.tv_dc_amount_title)
    public TextView dcAmountTitleView;
    @ViewById(R.id.tv_dc_amount)
    public TextView dcAmountView;
    @ViewById(R.id.tv_year_rate)
    public TextView yearRateView;
    @ViewById(R.id.tv_expire)
    public TextView expireView;
    @ViewById(R.id.tv_ten_thousand_title)
    public TextView tenThousandTitleView;
    @ViewById(R.id.tv_ten_thousand)
    public TextView tenThousandView;
    @ViewById(R.id.tv_pledge_title)
    public TextView pledgeTitleView;
    @ViewById(R.id.tv_pledge)
    public TextView pledgeView;
    @ViewById(R.id.tv_precent)
    public TextView precentView;
    @ViewById(R.id.v_precent)
    public LinearLayout precentBarView;
    @ViewById(R.id.ll_precent_back)
    public LinearLayout precentBackLayout;

    public BaseDcAdItemView(Context context) {
        super(context);
    }
}
