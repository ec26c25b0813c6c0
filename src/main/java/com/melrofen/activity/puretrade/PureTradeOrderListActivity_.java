/*
 * Extends PureTradeOrderListActivity to add view binding, intent-extra reading, thread routing and
 * a launch builder. During onCreate it installs its own notifier, registers itself as a listener
 * and reads extras, then restores the notifier and sets the layout. Each setContentView call
 * notifies that notifier, which runs onViewChanged to bind views and then initViews. Load, reject
 * and cancel calls run the parent logic on the background executor, while show and event calls run
 * it on the main thread. The nested builder creates the launching Intent and can carry a create
 * result.
 */
package com.melrofen.activity.puretrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.model.puretrade.PureTradeCreateResult;
import com.melrofen.model.puretrade.PureTradeOrdersStatus;
import com.melrofen.model.puretrade.PureTradeToDo;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PureTradeOrderListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.Subscribe;

/**
 * All overrides only decide which thread runs the parent method; none changes its arguments or
 * results. Show, refresh and item-changed methods may therefore be called from any thread.
 */
public final class PureTradeOrderListActivity_
  extends PureTradeOrderListActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds only the listeners registered while it is the installed notifier, which for this
   * activity is just this object via initComponents. Each notifyViewChanged call runs
   * onViewChanged again.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * One bean per class key: putBean with a class already present replaces the earlier bean, and
   * getBean returns null for a class never put.
   */
  public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> , Object>();

  /**
   * Must run while viewChangedNotifier_ is the installed notifier, as onCreate arranges, or the
   * registration lands on whatever notifier is installed at that moment.
   */
  public final void initComponents(Bundle savedInstanceState) {
    new AppPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reading extras here, before super.onCreate, makes createResult available to the parent's
    // onCreate.
    readIntentExtras();
  }

  /**
   * Runs after every setContentView overload. It binds the view fields and click listeners, then
   * calls initViews last, once all views are assigned.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null when the current layout lacks an id, and these fields are then set
    // to null; only the click wiring below checks for null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    checkingTab = ((TextView) hasViews.internalFindViewById(R.id.tv_checking));
    dealTab = ((TextView) hasViews.internalFindViewById(R.id.tv_deal));
    ongoingTab = ((TextView) hasViews.internalFindViewById(R.id.tv_ongoing));
    completeTab = ((TextView) hasViews.internalFindViewById(R.id.tv_complete));
    monthText = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_month));
    tipsText = ((TextView) hasViews.internalFindViewById(R.id.tv_tips));
    checkingRedPoint = ((ImageView) hasViews.internalFindViewById(R.id.iv_checking_red_point));
    dealRedPoint = ((ImageView) hasViews.internalFindViewById(R.id.iv_deal_red_point));
    ongoingRedPoint = ((ImageView) hasViews.internalFindViewById(R.id.iv_ongoing_red_point));
    chooseMonthLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_choose_month));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    {
      // The back button is looked up only to attach a listener and is kept in no field.
      View view = hasViews.internalFindViewById(R.id.iv_back);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            PureTradeOrderListActivity_.this.onBackClick();
          }

        }
        );
      }
    }
    if (ongoingTab!= null) {
      ongoingTab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PureTradeOrderListActivity_.this.onOngoingClick();
        }

      }
      );
    }
    if (checkingTab!= null) {
      checkingTab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PureTradeOrderListActivity_.this.onCheckingClick();
        }

      }
      );
    }
    if (dealTab!= null) {
      dealTab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PureTradeOrderListActivity_.this.onDealClick();
        }

      }
      );
    }
    if (completeTab!= null) {
      completeTab.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PureTradeOrderListActivity_.this.onCompleteClick();
        }

      }
      );
    }
    if (chooseMonthLayout!= null) {
      chooseMonthLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PureTradeOrderListActivity_.this.onChooseMonthClick();
        }

      }
      );
    }
    // Because onViewChanged runs on every setContentView overload, a second setContentView call
    // rebinds all fields, attaches new listeners and runs initViews again.
    initViews();
  }

  /**
   * Replacing the intent re-reads the extras, so createResult follows the newest intent.
   */
  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    // getExtras returns null for an intent with no extras, so the null check comes before
    // containsKey.
    Bundle extras_ = getIntent().getExtras();
    // When the key is absent, createResult keeps its earlier value rather than being cleared.
    if (extras_!= null && extras_.containsKey("pureTradeCreateResult")) {
      {
        // A value of another type stored under this key makes the cast throw a ClassCastException.
        createResult = (PureTradeCreateResult) extras_.getSerializable("pureTradeCreateResult");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was installed, so it can be put back once this
    // activity's setup ends.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before setContentView; the layout call still reaches this
    // activity because the overrides notify the viewChangedNotifier_ field directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // View fields and initViews are only ready after this call, so parent code in super.onCreate
    // cannot use them yet.
    setContentView(R.layout.activity_pure_trade_order_list);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // The unchecked cast relies on putBean storing a bean of the key's type, which its signature
    // enforces.
    return ((T) beanMap_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beanMap_.put(beanClass, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a view of another type fails with a ClassCastException where the
    // result is assigned, as in the bindings above.
    return ((T) findViewById(id));
  }

  @Override
  @Subscribe
  public void onEventMainThread(final RefreshEvent event) {
    // On the main thread the parent runs at once and synchronously; on any other thread the call
    // is posted and returns before the parent runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onEventMainThread(event);
    } else {
      // A delay of 0 still queues the task, so it runs after the main thread finishes its current
      // work, not inside this call.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.onEventMainThread(event);
        }

      }
      , 0);
    }
  }

  @Override
  public void onItemChanged() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onItemChanged();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.onItemChanged();
        }

      }
      , 0);
    }
  }

  /**
   * Background methods return at once, and the super call runs on the shared executor. Callers
   * must not expect its effects on return. The same pattern is used by loadOrders, rejectToDo, cancelAd, loadBankVideo and loadStatusForPush.
   */
  @Override
  public void loadStatus() {
    // Each call submits a new task, so two quick calls give two parent runs whose order and
    // overlap depend on the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PureTradeOrderListActivity_.super.loadStatus();
        } catch (Throwable e) {
          // An exception from the parent goes to the default handler as if uncaught on this worker
          // thread, instead of being lost inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showStatus(final PureTradeOrdersStatus ordersStatus, final boolean fromPushMessage) {
    // ordersStatus and fromPushMessage are final, so the posted task passes the same values the
    // caller gave.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showStatus(ordersStatus, fromPushMessage);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.showStatus(ordersStatus, fromPushMessage);
        }

      }
      , 0);
    }
  }

  @Override
  public void loadOrders(final boolean refreshing) {
    // refreshing is captured at call time and passed to the parent unchanged on the worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PureTradeOrderListActivity_.super.loadOrders(refreshing);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showAds(final boolean hasNext, final List<Ad> ads) {
    // The ads list is handed over by reference; if the caller changes it before the posted task
    // runs, the parent sees the changed list.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAds(hasNext, ads);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.showAds(hasNext, ads);
        }

      }
      , 0);
    }
  }

  @Override
  public void showOrders(final boolean hasNext, final List<MultisigOrder> multisigOrders) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showOrders(hasNext, multisigOrders);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.showOrders(hasNext, multisigOrders);
        }

      }
      , 0);
    }
  }

  @Override
  public void showToDos(final boolean hasNext, final List<PureTradeToDo> todos) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToDos(hasNext, todos);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.showToDos(hasNext, todos);
        }

      }
      , 0);
    }
  }

  @Override
  public void rejectToDo(final PureTradeToDo todo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PureTradeOrderListActivity_.super.rejectToDo(todo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void cancelAd(final Ad ad) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PureTradeOrderListActivity_.super.cancelAd(ad);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showBankVideo(final int orderId, final PureTradeBankVideoInfo info) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showBankVideo(orderId, info);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.showBankVideo(orderId, info);
        }

      }
      , 0);
    }
  }

  @Override
  public void loadBankVideo(final int index) {
    // The index is an int copied at call time, so later changes to the caller's variable do not
    // affect the task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PureTradeOrderListActivity_.super.loadBankVideo(index);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void showLoadFailed() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadFailed();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          PureTradeOrderListActivity_.super.showLoadFailed();
        }

      }
      , 0);
    }
  }

  @Override
  public void loadStatusForPush() {
    // Like loadStatus, it returns before any status is loaded.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PureTradeOrderListActivity_.super.loadStatusForPush();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Typical use chains calls, for example createIntentBuilder(ctx).pureTradeCreateResult(result)
   * followed by a start call inherited from the base builder.
   */
  public static PureTradeOrderListIntentBuilder createIntentBuilder(Context context) {
    return new PureTradeOrderListIntentBuilder(context);
  }

  public static class PureTradeOrderListIntentBuilder
      extends ActivityIntentBuilder<PureTradeOrderListIntentBuilder>
  {

    /**
     * When set, the request is started from this fragment so its result returns to that fragment;
     * the support fragment field is checked first.
     */
    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public PureTradeOrderListIntentBuilder(Context context) {
      super(context, PureTradeOrderListActivity_.class);
    }

    /**
     * Sets the "pureTradeCreateResult" extra field.
     */
    public PureTradeOrderListIntentBuilder pureTradeCreateResult(PureTradeCreateResult pureTradeCreateResult) {
      // The key must match the one read in readIntentExtras, or createResult stays unset.
      return super.extra("pureTradeCreateResult", pureTradeCreateResult);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The order is support fragment, then platform fragment, then Activity context, then plain
      // context; the first match starts the Intent. The support fragment path passes no
      // lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // ActivityCompat routes the result back to this Activity's onActivityResult under
          // requestCode.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // and the Intent is just started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the same context so follow-up calls can act on it after the
      // Intent is started.
      return new PostActivityStarter(context);
    }

  }

}
