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
import com.walletconnect.em1;
import com.walletconnect.AppPreferences_;
import com.walletconnect.fm1;
import com.walletconnect.vm1;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Header view for an order. On its first onFinishInflate it inflates layout_order_detail_header
 * into itself and binds the child views to inherited fields. Calls to M1, U, d and t from other
 * threads are moved onto the main thread.
 */
public final class OrderDetailHeaderView_
  extends em1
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
  public void M1(final Order order) {
    // On the main thread, super.M1 runs before this call returns. From any other thread it is
    // posted with no delay and runs later, so the caller must not expect its effects on return. U,
    // d and t follow the same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.M1(order);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.M1(order);
        }
      }, 0L);
    }
  }
  
  @Override
  public void U() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.U();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.U();
        }
      }, 0L);
    }
  }
  
  @Override
  public void d(final RetrofitError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.d(error);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.d(error);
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
    // A lookup gives null when the layout lacks that id. Only k, l and f are null-checked before
    // their listeners are set.
    a = ((vm1)hasViews.internalFindViewById(R.id.progress_bar_view));
    b = ((fm1)hasViews.internalFindViewById(R.id.order_detail_information_view));
    c_2 = hasViews.internalFindViewById(R.id.shadow);
    d = hasViews.internalFindViewById(R.id.fl_action_container);
    e = hasViews.internalFindViewById(R.id.ll_action_container);
    f = hasViews.internalFindViewById(R.id.ll_send_payment_method);
    g = (TextView)hasViews.internalFindViewById(R.id.tv_timer);
    h = (TextView)hasViews.internalFindViewById(R.id.tv_timer_account);
    j = (TextView)hasViews.internalFindViewById(R.id.tv_success);
    k = ((Button)hasViews.internalFindViewById(R.id.btn_right));
    l = ((Button)hasViews.internalFindViewById(R.id.btn_left));
    m = ((ProgressView)hasViews.internalFindViewById(R.id.pb));
    if (k != null) {
      // The right button (k) calls l(), and the left button (l) calls k().
      k.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailHeaderView_.this.l();
        }
      });
    }
    if (l != null) {
      l.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailHeaderView_.this.k();
        }
      });
    }
    if (f != null) {
      f.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          OrderDetailHeaderView_.this.p();
        }
      });
    }
    // Runs only after every field and click listener above is set.
    m();
  }
  
  @Override
  public void t(final Order order) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.t(order);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          OrderDetailHeaderView_.super.t(order);
        }
      }, 0L);
    }
  }
}
