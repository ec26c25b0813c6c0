/*
 * Inflates the price layout into this view on the first onFinishInflate, then signals its own
 * notifier so that onViewChanged runs. The constructor registers the view with that notifier by
 * briefly installing it as the current one and restoring the previous one afterwards.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.OrderDetailPriceView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailPriceView_
  extends OrderDetailPriceView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public OrderDetailPriceView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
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
    // The guard stops a second onFinishInflate from inflating the layout again or repeating the
    // binding.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.order_detail_price_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // The price, volume, type and payment icon background views are looked up by id. Each lookup
    // yields null if the layout has no view with that id.
    TextView priceView = ((TextView)hasViews.internalFindViewById(R.id.tv_price));
    TextView volView = ((TextView)hasViews.internalFindViewById(R.id.tv_vol));
    TextView typeView = ((TextView)hasViews.internalFindViewById(R.id.tv_type));
    LinearLayout fl = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_payment_icon_bg));
  }
}
