package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsBalance;
import com.walletconnect.SelectCoinAssetsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the toolbar, refresher and list views from activity_select_coin_assets, then routes finishRefreshing, loadBalances
 * and showBalances onto fixed threads before calling the SelectCoinAssetsActivity versions.
 */
public final class SelectCoinAssetsActivity_
  extends SelectCoinAssetsActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  public static SelectCoinAssetsActivity_.IntentBuilder_ intent(Context context) {
    return new SelectCoinAssetsActivity_.IntentBuilder_(context);
  }

  public static SelectCoinAssetsActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SelectCoinAssetsActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void finishRefreshing() {
    // On the main thread the call runs at once and returns after it. From any other thread it is
    // posted, and the caller returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.finishRefreshing();
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              SelectCoinAssetsActivity_.super.finishRefreshing ();
            }
        }, 0);
    }
  }

  @Override
  public void loadBalances(final boolean refresh) {
    // Always runs on a background thread, even when called from the main thread, so the caller
    // never waits for it. Anything thrown goes to the default uncaught exception handler rather
    // than being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
          try {
            SelectCoinAssetsActivity_.super.loadBalances(refresh);
          } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

          }
        }

    });

  }

  @Override
  public void showBalances(final boolean refresh, final ArrayList<CoinAssetsBalance> balances) {
    // Same dispatch as finishRefreshing: direct on the main thread, posted from any other thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showBalances(refresh, balances);
    } else {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
              SelectCoinAssetsActivity_.super.showBalances(refresh, balances);
            }
        }, 0);
    }
  }

  public final void initNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }


  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Views bound during super.onCreate are reported to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This must follow super.onCreate. The notifier fires here, filling toolbar, refresher and recyclerView and then
    // calling initViews.
    setContentView(R.layout.activity_select_coin_assets);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    // initViews runs only after all three view fields are assigned. An id missing from the layout leaves
    // its field null.
    initViews();
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies again, so onViewChanged and initViews run once per call.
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

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SelectCoinAssetsActivity_ .IntentBuilder_>
  {

    public android.app.Fragment fragment_;
    public Fragment supportFragment_;

    public IntentBuilder_(Context context) {
      super(context, SelectCoinAssetsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // getActivity() is null for a fragment that is not attached, so build this only from an
      // attached fragment.
      super(fragment.getActivity(), SelectCoinAssetsActivity_.class);
      supportFragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starters are tried in this order: support fragment, then platform fragment, then an
      // Activity context via ActivityCompat.startActivityForResult. Any other context starts without a result and ignores
      // requestCode.
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
