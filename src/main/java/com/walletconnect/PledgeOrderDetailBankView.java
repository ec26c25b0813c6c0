package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Payment details block of a pledge order (payee name, account, bank), laid out by
 * layout_piepurchase_detail_payment_info.
 */
@EViewGroup(R.layout.layout_piepurchase_detail_payment_info)
public class PledgeOrderDetailBankView extends LinearLayout {

    @ViewById(R.id.tv_name)
    public TextView nameText;
    @ViewById(R.id.tv_account)
    public TextView accountText;
    @ViewById(R.id.tv_bank_name)
    public TextView bankNameText;
    @ViewById(R.id.tv_bank_name_full)
    public TextView bankFullNameText;
    @ViewById(R.id.tv_trade_name_mark)
    public TextView tradeNameMarkText;
    @ViewById(R.id.tv_account_title)
    public TextView accountTitleText;
    @ViewById(R.id.tv_bank_name_title)
    public TextView bankNameTitleText;
    @ViewById(R.id.tv_sub_branch_bank_title)
    public TextView subBranchBankTitleText;
    @ViewById(R.id.tv_account_type)
    public TextView accountTypeText;
    @ViewById(R.id.tv_pledge_out_account)
    public TextView pledgeOutAccountText;
    @ViewById(R.id.fl_name)
    public FrameLayout nameRow;
    @ViewById(R.id.fl_account)
    public FrameLayout accountRow;
    @ViewById(R.id.fl_bank_name)
    public FrameLayout bankNameRow;
    @ViewById(R.id.fl_bank_name_full)
    public FrameLayout bankFullNameRow;
    @ViewById(R.id.fl_pledge_out_account)
    public FrameLayout pledgeOutAccountRow;
    @ViewById(R.id.ll_bank_name)
    public LinearLayout bankNameLayout;
    @ViewById(R.id.ll_sub_branch_bank)
    public LinearLayout subBranchBankLayout;
    @ViewById(R.id.ll_pledge_out_payment_info)
    public LinearLayout pledgeOutPaymentInfoLayout;
    @ViewById(R.id.ll_pledge_in_payment_info)
    public LinearLayout pledgeInPaymentInfoLayout;
    @ViewById(R.id.fl_bank_info)
    public FrameLayout bankInfoRow;

    public PledgeOrderDetailBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
