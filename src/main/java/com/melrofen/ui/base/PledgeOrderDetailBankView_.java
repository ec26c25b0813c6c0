package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.mm1;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Payment details view for a pledge order. Inflates layout_piepurchase_detail_payment_info into
 * itself once and binds its text, frame and linear layouts to inherited fields.
 */
public final class PledgeOrderDetailBankView_
  extends mm1
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public PledgeOrderDetailBankView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  public final void init_() {
    // This view's notifier is current only while it registers itself, and the caller's notifier is
    // restored right after.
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
    // The flag keeps a repeated onFinishInflate from inflating the layout a second time. Binding
    // follows the inflate.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.layout_piepurchase_detail_payment_info, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves its field null. A view of another type under the same id makes the cast
    // throw ClassCastException.
    a = ((TextView)hasViews.internalFindViewById(R.id.tv_name));
    b = ((TextView)hasViews.internalFindViewById(R.id.tv_account));
    c = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_name));
    d = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_name_full));
    e = ((TextView)hasViews.internalFindViewById(R.id.tv_trade_name_mark));
    f = ((TextView)hasViews.internalFindViewById(R.id.tv_account_title));
    g = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_name_title));
    h = ((TextView)hasViews.internalFindViewById(R.id.tv_sub_branch_bank_title));
    j = ((TextView)hasViews.internalFindViewById(R.id.tv_account_type));
    k = ((TextView)hasViews.internalFindViewById(R.id.tv_pledge_out_account));
    l = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_name));
    m = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_account));
    n = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_bank_name));
    p = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_bank_name_full));
    q = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_pledge_out_account));
    r = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_bank_name));
    s = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_sub_branch_bank));
    t = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_pledge_out_payment_info));
    u = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_pledge_in_payment_info));
    FrameLayout orderLayout = (FrameLayout)hasViews.internalFindViewById(R.id.fl_order_no);
    v = ((FrameLayout)hasViews.internalFindViewById(R.id.fl_bank_info));
  }
}
