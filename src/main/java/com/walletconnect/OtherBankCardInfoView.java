package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The counterparty's bank card on an instant order: name, account and bank rows; tapping the
 * title folds or unfolds the further bank details.
 */
@EViewGroup(R.layout.instant_order_other_detail_bank_view)
public class OtherBankCardInfoView extends LinearLayout {

    @ViewById(R.id.tv_name)
    public TextView nameText;
    @ViewById(R.id.tv_name_title)
    public TextView nameTitleText;
    @ViewById(R.id.tv_account)
    public TextView accountText;
    @ViewById(R.id.tv_bank_name)
    public TextView bankNameText;
    @ViewById(R.id.tv_bank_name_full)
    public TextView bankFullNameText;
    @ViewById(R.id.tv_account_title)
    public TextView accountTitleText;
    @ViewById(R.id.tv_bank_name_title)
    public TextView bankNameTitleText;
    @ViewById(R.id.tv_sub_branch_bank_title)
    public TextView subBranchBankTitleText;
    @ViewById(R.id.tv_name_verify)
    public TextView nameVerifyText;
    @ViewById(R.id.tv_unfolded)
    public TextView unfoldedText;
    @ViewById(R.id.fl_name)
    public FrameLayout nameRow;
    @ViewById(R.id.fl_account)
    public FrameLayout accountRow;
    @ViewById(R.id.fl_bank_name)
    public FrameLayout bankNameRow;
    @ViewById(R.id.fl_bank_name_full)
    public FrameLayout bankFullNameRow;
    @ViewById(R.id.ll_bank_name)
    public LinearLayout bankNameLayout;
    @ViewById(R.id.ll_sub_branch_bank)
    public LinearLayout subBranchBankLayout;
    @ViewById(R.id.ll_other_bank_info)
    public LinearLayout otherBankInfoLayout;

    public OtherBankCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.ll_other_bank_title)
    public void onOtherBankTitleClick() {
        boolean unfold = otherBankInfoLayout.getVisibility() != View.VISIBLE;
        otherBankInfoLayout.setVisibility(unfold ? View.VISIBLE : View.GONE);
        // The arrow-like marker turns with the fold state.
        unfoldedText.setRotation(unfold ? 180f : 0f);
    }
}
