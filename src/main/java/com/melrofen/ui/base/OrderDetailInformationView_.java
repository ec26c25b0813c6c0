/*
 * Fills an information panel for an order by inflating its own layout into itself and binding the
 * child views to inherited fields. The constructor registers the view with its private notifier.
 * The first onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged
 * to look up the views and attach click handlers to the order number container, the fee-free
 * description and the phone text.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.OrderDetailInformationView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailInformationView_
  extends OrderDetailInformationView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public OrderDetailInformationView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T)findViewById(id);
  }
  
  /**
   * The current notifier is swapped out so that registerOnViewChangedListener attaches this view
   * to its own notifier. The previous notifier is then restored for whichever view had set it.
   */
  public final void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void onFinishInflate() {
    // The flag makes inflation and binding happen once, even if onFinishInflate is called again,
    // while super.onFinishInflate runs every time.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.order_detail_information_view, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the inflated layout lacks that id. The fields are assigned either
    // way, and only the three views given click handlers below are null-checked.
    minerFeeText = ((TextView)hasViews.internalFindViewById(R.id.tv_miner_fee));
    escrowFeeText = ((TextView)hasViews.internalFindViewById(R.id.tv_escrow_fee));
    createdAtText = ((TextView)hasViews.internalFindViewById(R.id.tv_created_at));
    orderNumberText = ((TextView)hasViews.internalFindViewById(R.id.tv_order_number));
    phoneText = ((TextView)hasViews.internalFindViewById(R.id.tv_phone));
    feeFreeDescText = ((TextView)hasViews.internalFindViewById(R.id.tv_fee0_desc));
    phoneSpinner = ((Spinner)hasViews.internalFindViewById(R.id.s_phone));
    kycSpinner = ((Spinner)hasViews.internalFindViewById(R.id.s_kyc));
    feeLayout = hasViews.internalFindViewById(R.id.ll_fee);
    minerFeeLayout = hasViews.internalFindViewById(R.id.ll_miner_fee);
    phoneLayout = hasViews.internalFindViewById(R.id.ll_phone);
    kycLayout = hasViews.internalFindViewById(R.id.ll_kyc);
    // This container is not stored in a field and is used only to attach the onOrderNumberClick() click handler. If
    // the id is missing, no handler is set.
    View orderNumberView = hasViews.internalFindViewById(R.id.fl_order_number);
    if (orderNumberView != null) {
      orderNumberView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailInformationView_.this.onOrderNumberClick();
        }
      });
    }
    // Tapping the fee-free description calls onFeeFreeDescClick().
    if (feeFreeDescText != null) {
      feeFreeDescText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailInformationView_.this.onFeeFreeDescClick();
        }
      });
    }
    // phoneText is the phone text view. Tapping it calls onPhoneClick().
    if (phoneText != null) {
      phoneText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailInformationView_.this.onPhoneClick();
        }
      });
    }
  }
}
