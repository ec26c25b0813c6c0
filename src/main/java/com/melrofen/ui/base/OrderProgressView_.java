/*
 * Inflates the order-progress layout into this view once, on the first onFinishInflate, and then
 * fires its own notifier so that onViewChanged runs against the inflated children. onViewChanged
 * gathers the three progress views and the three progress labels into two lists in id order,
 * leaving out any id the layout lacks.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.OrderProgressView;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderProgressView_
  extends OrderProgressView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public OrderProgressView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  /**
   * Registration goes through a temporarily installed notifier, so this view receives the later
   * onViewChanged call rather than whichever view set the current notifier. The earlier notifier
   * is put back at once.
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
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.layout_order_progress, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    ArrayList progressViews = new ArrayList();
    View progressViews0 = hasViews.internalFindViewById(R.id.pv_order_progress_0);
    View progressViews1 = hasViews.internalFindViewById(R.id.pv_order_progress_1);
    View progressViews2 = hasViews.internalFindViewById(R.id.pv_order_progress_2);
    ArrayList progressTextViews = new ArrayList();
    TextView progressTextViews0 = ((TextView)hasViews.internalFindViewById(R.id.tv_order_progress_0));
    TextView progressTextViews1 = ((TextView)hasViews.internalFindViewById(R.id.tv_order_progress_1));
    TextView progressTextViews2 = ((TextView)hasViews.internalFindViewById(R.id.tv_order_progress_2));
    // Only non-null views are added. A layout that defines just the first and third progress views
    // yields a list of two, and list positions then no longer match the numeric suffix of the ids.
    if (progressViews0 != null) {
      progressViews.add(progressViews0);
    }
    if (progressViews1 != null) {
      progressViews.add(progressViews1);
    }
    if (progressViews2 != null) {
      progressViews.add(progressViews2);
    }
    if (progressTextViews0 != null) {
      progressTextViews.add(progressTextViews0);
    }
    if (progressTextViews1 != null) {
      progressTextViews.add(progressTextViews1);
    }
    if (progressTextViews2 != null) {
      progressTextViews.add(progressTextViews2);
    }
  }
}
