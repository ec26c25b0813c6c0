/*
 * Subclass of Eth2QueueUnstakingOrderFragment that finds its views and moves its calls onto the
 * right threads. startRefresh and onOrdersLoaded run on the main thread, while onRefresh and
 * loadMore run on a background executor, with any throwable sent to the default uncaught-exception
 * handler. In onCreate it registers itself with its own view-change notifier. After onViewCreated,
 * that notifier calls onViewChanged, which finds the refresh layout, list and tab buttons in
 * rootView, attaches the tab clicks and calls initViews. onDestroyView clears those references
 * again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.fragment.eth2.Eth2QueueUnstakingOrderFragment;
import com.melrofen.model.eth2.Eth2StakingOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueueUnstakingOrderFragment extends Eth2QueueUnstakingOrderFragment implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Holds the listener registered during onCreate and is notified from onViewCreated.
   */
  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  /**
   * Set by onCreateView. internalFindViewById searches only this view and returns null while it is
   * null.
   */
  public View rootView;

  /**
   * Beans keyed by class, filled by putBean. getBean returns them through an unchecked cast, so a
   * missing class yields null.
   */
  public final Map<java.lang.Class<?>, Object> beans = new HashMap<java.lang.Class<?>, Object>();

  public static QueueUnstakingOrderFragmentBuilder newBuilder() {
    return new QueueUnstakingOrderFragmentBuilder();
  }

  /**
   * Runs the parent refresh on the main thread with no delay.
   */
  @Override
  public void startRefresh() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        QueueUnstakingOrderFragment.super.startRefresh();
      }
    }, 0L);
  }

  /**
   * Background loads can call this, so the parent handler is moved to the main thread; orders and
   * refresh are captured as finals for the runnable.
   */
  @Override
  public void onOrdersLoaded(final List<Eth2StakingOrder> orders, final boolean refresh) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        QueueUnstakingOrderFragment.super.onOrdersLoaded(orders, refresh);
      }
    }, 0L);
  }

  public final void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans.get(beanClass);
  }

  @Override
  public void loadMore() {
    // The parent load runs as a background task with an empty id and no delay. A default
    // uncaught-exception handler must be set, because any throwable is handed to it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          QueueUnstakingOrderFragment.super.loadMore();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (rootView==null?null:(T) rootView.findViewById(id));
  }

  @Override
  public void onRefresh() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          QueueUnstakingOrderFragment.super.onRefresh();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans.put(beanClass, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier so the static registration below attaches to it, and runs
    // the parent onCreate under it. It then restores the previous notifier so later registrations
    // elsewhere go back to it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the parent is used as is. Otherwise fragment_eth2_order_list is
    // inflated without attaching it to the container.
    View superView = super.onCreateView(inflater, container, savedInstanceState);
    if (superView != null) {
      rootView = superView;
    } else {
      rootView = inflater.inflate(R.layout.fragment_eth2_order_list, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Drops every view reference after the parent teardown, so the destroyed view hierarchy is no
    // longer held.
    super.onDestroyView();
    rootView = null;
    refreshLayout = null;
    orderList = null;
    pendingTab = null;
    finishedTab = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the id is absent; the click wiring below skips null buttons.
    refreshLayout = hasViews.internalFindViewById(R.id.refresher);
    orderList = hasViews.internalFindViewById(R.id.rv);
    pendingTab = hasViews.internalFindViewById(R.id.btn_pending);
    finishedTab = hasViews.internalFindViewById(R.id.btn_finished);
    {
      Button view = pendingTab;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            QueueUnstakingOrderFragment.this.onPendingTabClick();
          }
        });
      }
    }
    {
      Button view = finishedTab;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            QueueUnstakingOrderFragment.this.onFinishedTabClick();
          }
        });
      }
    }
    // initViews runs last so that all found views are already assigned.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onViewChanged runs only after the parent's onViewCreated, so the view fields are set from
    // this point on.
    viewChangedNotifier.notifyViewChanged(this);
  }

  /**
   * build returns this subclass, typed as the parent fragment and carrying the builder's argument
   * bundle.
   */
  public static class QueueUnstakingOrderFragmentBuilder extends FragmentBuilder<QueueUnstakingOrderFragmentBuilder, Eth2QueueUnstakingOrderFragment> {
    @Override
    public Eth2QueueUnstakingOrderFragment build() {
      QueueUnstakingOrderFragment fragment_ = new QueueUnstakingOrderFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
