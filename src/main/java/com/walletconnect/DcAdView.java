package com.walletconnect;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Dc.DCAd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dc_ad)
public class DcAdView extends FrameLayout {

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

    public DcAdView(Context context) {
        super(context);
    }

    /** Shows an ad in the list: who offers it, amount, yearly rate, term and the share still open. */
    public void bind(DCAd ad) {
        userNameView.setText(ad.getUserName());
        dcAmountView.setText(ad.getTotalAmount() + " " + ad.getCoinCode());
        yearRateView.setText(ad.getYearRate() + "%");
        expireView.setText(ad.getDays() == null ? "" : String.valueOf(ad.getDays()));
        int percent = 0;
        try {
            double total = Double.parseDouble(ad.getTotalAmount());
            if (total > 0) {
                percent = (int) Math.round(Double.parseDouble(ad.getRemainAmount()) * 100 / total);
            }
        } catch (NullPointerException | NumberFormatException e) {
            // amounts missing or unreadable: show an empty bar
        }
        precentView.setText(percent + "%");
        // The bar takes that share of its track's width, once the track is laid out.
        final int openPercent = percent;
        precentBackLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = precentBarView.getLayoutParams();
                params.width = precentBackLayout.getWidth() * openPercent / 100;
                precentBarView.setLayoutParams(params);
            }
        });
    }
}
