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
 * Payee bank block of a pie purchase detail: name, account, bank and branch with their titles.
 */
@EViewGroup(R.layout.layout_piepurchase_detail_payment_info)
public class PiePurchaseDetailBankView extends LinearLayout {

    @ViewById(R.id.tv_name)
    public TextView tvName;
    @ViewById(R.id.tv_account)
    public TextView tvAccount;
    @ViewById(R.id.tv_bank_name)
    public TextView tvBankName;
    @ViewById(R.id.tv_bank_name_full)
    public TextView tvBankNameFull;
    @ViewById(R.id.tv_trade_name_mark)
    public TextView tvTradeNameMark;
    @ViewById(R.id.tv_account_title)
    public TextView tvAccountTitle;
    @ViewById(R.id.tv_bank_name_title)
    public TextView tvBankNameTitle;
    @ViewById(R.id.tv_sub_branch_bank_title)
    public TextView tvSubBranchBankTitle;
    @ViewById(R.id.fl_name)
    public FrameLayout flName;
    @ViewById(R.id.fl_account)
    public FrameLayout flAccount;
    @ViewById(R.id.fl_bank_name)
    public FrameLayout flBankName;
    @ViewById(R.id.fl_bank_name_full)
    public FrameLayout flBankNameFull;
    @ViewById(R.id.ll_bank_name)
    public LinearLayout llBankName;
    @ViewById(R.id.ll_sub_branch_bank)
    public LinearLayout llSubBranchBank;

    public PiePurchaseDetailBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
