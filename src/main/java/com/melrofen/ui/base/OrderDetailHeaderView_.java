package com.melrofen.ui.base;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Order;
import com.rey.material.widget.ProgressView;
import com.walletconnect.OrderDetailHeaderView;
import com.walletconnect.AppPreferences_;
import com.walletconnect.OrderDetailInformationView;
import com.walletconnect.ProgressBarView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Header view for an order. On its first onFinishInflate it inflates layout_order_detail_header
 * into itself and binds the child views to inherited fields. Calls to bind, onActionDone, onActionFailed and showTimer from other
 * threads are moved onto the main thread.
 */
public final class OrderDetailHeaderView_
  extends OrderDetailHeaderView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated_ = false;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public OrderDetailHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  public final void init_() {
    // Makes this view's own notifier current so that the registration below goes to it. The
    // previous notifier is restored afterwards, so views created later do not bind into this one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    new AppPreferences_(getContext());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void bind(final Order order) {
    // On the main thread, super.bind runs before this call returns. From any other thread it is
    // posted with no delay and runs later, so the caller must not expect its effects on return. onActionDone,
    // onActionFailed and showTimer follow the same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.bind(order);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.bind(order);
        }
      }, 0L);
    }
  }
  
  @Override
  public void onActionDone() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onActionDone();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.onActionDone();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onActionFailed(final RetrofitError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onActionFailed(error);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.onActionFailed(error);
        }
      }, 0L);
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T)findViewById(id);
  }
  
  @Override
  public void onFinishInflate() {
    // The flag stops a second onFinishInflate from adding the layout's children again. Binding
    // runs only after the children exist.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.layout_order_detail_header, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup gives null when the layout lacks that id. Only rightButton, leftButton and sendPaymentMethodLayout are null-checked before
    // their listeners are set.
    progressBarView = ((ProgressBarView)hasViews.internalFindViewById(R.id.progress_bar_view));
    informationView = ((OrderDetailInformationView)hasViews.internalFindViewById(R.id.order_detail_information_view));
    shadow = hasViews.internalFindViewById(R.id.shadow);
    actionContainer = hasViews.internalFindViewById(R.id.fl_action_container);
    actionLayout = hasViews.internalFindViewById(R.id.ll_action_container);
    sendPaymentMethodLayout = hasViews.internalFindViewById(R.id.ll_send_payment_method);
    timerText = (TextView)hasViews.internalFindViewById(R.id.tv_timer);
    timerAccountText = (TextView)hasViews.internalFindViewById(R.id.tv_timer_account);
    successText = (TextView)hasViews.internalFindViewById(R.id.tv_success);
    rightButton = ((Button)hasViews.internalFindViewById(R.id.btn_right));
    leftButton = ((Button)hasViews.internalFindViewById(R.id.btn_left));
    progressView = ((ProgressView)hasViews.internalFindViewById(R.id.pb));
    if (rightButton != null) {
      // The right button calls onRightClick(), and the left button onLeftClick().
      rightButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailHeaderView_.this.onRightClick();
        }
      });
    }
    if (leftButton != null) {
      leftButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailHeaderView_.this.onLeftClick();
        }
      });
    }
    if (sendPaymentMethodLayout != null) {
      sendPaymentMethodLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailHeaderView_.this.onSendPaymentMethodClick();
        }
      });
    }
    // Runs only after every field and click listener above is set.
    initViews();
  }
  
  @Override
  public void showTimer(final Order order) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTimer(order);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.showTimer(order);
        }
      }, 0L);
    }
  }
}
