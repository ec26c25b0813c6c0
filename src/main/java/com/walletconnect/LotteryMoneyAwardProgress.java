package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Prize progress of a lottery: four top and four bottom labels, four icons, the prize title and the ticket progress bar.
 */
@EViewGroup(R.layout.view_lottery_money_award_progress)
public class LotteryMoneyAwardProgress extends LinearLayout {

    @ViewById(R.id.tv_progress_top_label1)
    public TextView tvProgressTopLabel1;
    @ViewById(R.id.tv_progress_top_label2)
    public TextView tvProgressTopLabel2;
    @ViewById(R.id.tv_progress_top_label3)
    public TextView tvProgressTopLabel3;
    @ViewById(R.id.tv_progress_top_label4)
    public TextView tvProgressTopLabel4;
    @ViewById(R.id.tv_progress_bottom_label1)
    public TextView tvProgressBottomLabel1;
    @ViewById(R.id.tv_progress_bottom_label2)
    public TextView tvProgressBottomLabel2;
    @ViewById(R.id.tv_progress_bottom_label3)
    public TextView tvProgressBottomLabel3;
    @ViewById(R.id.tv_progress_bottom_label4)
    public TextView tvProgressBottomLabel4;
    @ViewById(R.id.tv_prize_title)
    public TextView tvPrizeTitle;
    @ViewById(R.id.iv_icon1)
    public ImageView ivIcon1;
    @ViewById(R.id.iv_icon2)
    public ImageView ivIcon2;
    @ViewById(R.id.iv_icon3)
    public ImageView ivIcon3;
    @ViewById(R.id.iv_icon4)
    public ImageView ivIcon4;
    @ViewById(R.id.pb_ticket)
    public ProgressBar pbTicket;

    public LotteryMoneyAwardProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
