/*
 * Binds a payment-information panel for a pledge order. The constructor registers the view with
 * its own notifier, and the first onFinishInflate inflates the payment-info layout into the view.
 * It then fires that notifier so that onViewChanged can assign the inherited text, row and section
 * fields. No click handlers are attached here.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.PledgeOrderDetailBankView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PledgeOrderDetailBankView_
  extends PledgeOrderDetailBankView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public PledgeOrderDetailBankView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  /**
   * The current notifier is swapped out only for the registration and restored right after, so the
   * listener lands on this view's own notifier.
   */
  public final void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T)findViewById(id);
  }
  
  @Override
  public void onFinishInflate() {
    // The flag stops a repeated onFinishInflate from inflating a second copy of the layout into
    // the view or rebinding the fields.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.layout_piepurchase_detail_payment_info, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field gets null when its id is absent from the inflated layout. No field is checked
    // here, so code using these fields afterwards must allow for null.
    nameText = ((TextView)hasViews.internalFindViewById(R.id.tv_name));
    accountText = ((TextView)hasViews.internalFindViewById(R.id.tv_account));
    bankNameText = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_name));
    bankFullNameText = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_name_full));
    tradeNameMarkText = ((TextView)hasViews.internalFindViewById(R.id.tv_trade_name_mark));
    accountTitleText = ((TextView)hasViews.internalFindViewById(R.id.tv_account_title));
    bankNameTitleText = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_name_title));
    subBranchBankTitleText = ((TextView)hasViews.internalFindViewById(R.id.tv_sub_branch_bank_title));
    accountTypeText = ((TextView)hasViews.internalFindViewById(R.id.tv_account_type));
    pledgeOutAccountText = ((TextView)hasViews.internalFindViewById(R.id.tv_pledge_out_account));
    nameRow = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_name));
    accountRow = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_account));
    bankNameRow = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_bank_name));
    bankFullNameRow = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_bank_name_full));
    pledgeOutAccountRow = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_pledge_out_account));
    bankNameLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_bank_name));
    subBranchBankLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_sub_branch_bank));
    pledgeOutPaymentInfoLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_pledge_out_payment_info));
    pledgeInPaymentInfoLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_pledge_in_payment_info));
    FrameLayout orderLayout = (FrameLayout)hasViews.internalFindViewById(R.id.fl_order_no);
    // Like the rows above, the bank info row is cast to FrameLayout, so a view of another type
    // under this id would throw a ClassCastException during the first onFinishInflate.
    bankInfoRow = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_bank_info));
  }
}
