/*
 * Connects AdvertInAndOutActivity to its layout, its "type" extra and its threads. onCreate reads
 * the extra before the base onCreate, and setContentView then triggers onViewChanged. That method
 * finds the toolbar, pager, tab marker and two tabs, attaches the tab clicks, and calls
 * setupToolbar, setupPager, updateTabs and loadAll in that order. loadOnlineAds and loadCashAds
 * run their base methods on background threads, while showAds and finishLoading run theirs on the
 * UI thread.
 */
package com.melrofen.activity.advert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.InstantAd;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AdvertInAndOutActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity over AdvertInAndOutActivity. It reads the "type" extra, rebinds views on every setContentView,
 * runs showAds and finishLoading on the UI thread, and runs loadOnlineAds and loadCashAds in the background.
 */
public final class AdvertInAndOutActivity_
  extends AdvertInAndOutActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Receives the listener registered in init_, and each setContentView overload fires it.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Storage behind getBean and putBean, keyed by class.
   */
  public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object> ();

  public AdvertInAndOutActivity_() {
  }

  @Override
  public void showAds(final boolean reset, final List<Ad> ads, final InstantAd instantAd) {
    // This is always posted, even from the main thread, so super.showAds runs after this call
    // returns, with reset, ads and instantAd as they were passed.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AdvertInAndOutActivity_ .super.showAds(reset, ads, instantAd);
      }

    }
    , 0);
  }

  public final void init_(Bundle savedInstanceState) {
    new AppPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // This runs before the base onCreate, so type is already set when the base onCreate runs.
    loadIntentExtras();
  }

  public final void loadIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras at all, type keeps its current value.
    if (extras_ == null) {
      return ;
    }
    if (extras_.containsKey("type")) {
      // A value of another class under "type" makes this cast throw ClassCastException.
      type = ((Ad.Type) extras_.getSerializable("type"));
    }
  }

  @Override
  public void finishLoading() {
    // On the main thread this runs synchronously. From any other thread it is posted and runs
    // later. This differs from showAds, which is always posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.finishLoading();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          AdvertInAndOutActivity_ .super.finishLoading();
        }

      }
      , 0);
    }
  }

  @Override
  public <T >T getBean(Class<T> beanClass) {
    // Returns null for a class never passed to putBean.
    return (T) beanMap_.get(beanClass);
  }

  @Override
  public void loadOnlineAds() {
    // super.loadOnlineAds runs off the caller's thread. Its exceptions go to the default uncaught-exception
    // handler, not to the caller.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          AdvertInAndOutActivity_ .super.loadOnlineAds();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
  public void loadCashAds() {
    // Handled the same way as loadOnlineAds, on a background thread with throws routed to the
    // default handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          AdvertInAndOutActivity_ .super.loadCashAds();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing this instance's notifier lets init_ register this activity on
    // onViewChangedNotifier_. The previous notifier is restored after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here fires onViewChanged, which then runs loadAll for the first time.
    setContentView(R.layout.activity_ad_in_and_out);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // This is called after every setContentView, so the views are found again and the four setup
    // calls, including loadAll, run again each time.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    viewPager = hasViews.internalFindViewById(R.id.view_pager);
    tabMarkText = hasViews.internalFindViewById(R.id.tv_tb_mark);
    onlineTab = hasViews.internalFindViewById(R.id.tb_online);
    cashTab = hasViews.internalFindViewById(R.id.tb_cash);
    // A click listener is set only on a tab that was found, so a layout without a tab skips it.
    if (onlineTab!= null) {
      onlineTab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdvertInAndOutActivity_ .this.onOnlineTabClick();
        }

      }
      );
    }
    if (cashTab!= null) {
      cashTab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdvertInAndOutActivity_ .this.onCashTabClick();
        }

      }
      );
    }
    // These run after the fields above are assigned, so they see the current layout's views, or
    // null where an id is missing.
    setupToolbar();
    setupPager();
    updateTabs();
    loadAll();
  }

  @Override
  public <T >void putBean(Class<T> beanClass, T bean) {
    beanMap_.put(beanClass, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // type is refreshed from the replaced intent and kept when the new intent lacks it.
    loadIntentExtras();
  }

}
