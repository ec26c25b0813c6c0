/*
 * Creates the EOS transaction-record screen on top of its base activity using AndroidAnnotations.
 * onCreate reads the coinCode extra and sets the layout, which triggers onViewChanged to bind the
 * toolbar, title, refresher and list and then call initViews and initData. refreshRecords and
 * loadMoreRecords run the base fetches on a background executor, while showRecords and
 * showLoadFailed are posted to the UI thread.
 */
package com.melrofen.activity.TradeRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.eos.EosParkTransaction;
import com.walletconnect.EosTradeRecordActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosTradeRecordActivity_
  extends EosTradeRecordActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes onViewChangedNotifier_ current so init_ registers this activity with it; the earlier
    // notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Reads coinCode before super.onCreate so the base class already has it.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Triggers onViewChanged through the setContentView override below.
    setContentView(R.layout.activity_eos_trade_record);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void showLoadFailed() {
    // Posts the base failure display to the UI thread, since it may be called from a background
    // fetch.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        EosTradeRecordActivity_.super.showLoadFailed();
      }

    }, 0);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public void refreshRecords() {
    // Runs the base refresh off the UI thread; Throwables go to the default uncaught-exception
    // handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          EosTradeRecordActivity_.super.refreshRecords();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);;
        }
      }
    }
    );
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void loadMoreRecords() {
    // Same background handling as refreshRecords, used for paging.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          EosTradeRecordActivity_.super.loadMoreRecords();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);;
        }
      }
    }
    );
  }

  @Override
  public void showRecords(final boolean isNewData, final boolean hasMore, final List<EosParkTransaction> recordList) {
    // Hands the fetched page to the base method on the UI thread; isNewData and hasMore pass
    // through unchanged.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        EosTradeRecordActivity_.super.showRecords(isNewData, hasMore, recordList);
      }

    }, 0);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    // initViews runs before initData so data loading starts only after the views exist and are set
    // up.
    initViews();
    initData();
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies listeners, so any new content rebinds the views and reruns initViews
    // and initData.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * coinCode is overwritten only when the key is present; otherwise the earlier value stays.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        this.coinCode = extras_.getString("coinCode");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Keeps coinCode in step with the new Intent.
    readIntentExtras();
  }

}
