/*
 * Wires the order-list screen on top of OkuTradeOrderListBaseActivity. loadOrders and
 * loadInBackground run their base bodies on worker threads. showOrders, refreshOrders and reload
 * always run theirs on the main thread, directly if already there and posted otherwise. A
 * background load can therefore hand its list to showOrders without switching threads itself.
 * onCreate registers the listener, runs the base onCreate and sets the layout, which fires
 * onViewChanged to bind eight view fields, attach five click handlers and call initViews.
 */
package com.melrofen.activity.okutrade;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.MultisigOrder;
import androidx.core.app.ActivityCompat;
import com.walletconnect.OkuTradeOrderListBaseActivity;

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

public final class OKUTradeOrderListActivity_
  extends OkuTradeOrderListBaseActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * This activity registers with it in onCreate; each setContentView overload fires it.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Returns a new builder targeting this class; extras and the start call are chained on it.
   */
  public final static OKUTradeOrderListIntentBuilder intent(Context context) {
    return new OKUTradeOrderListIntentBuilder(context);
  }

  @Override
  public void showOrders(final boolean refresh, final int reload, final List<MultisigOrder> orders) {
    // On the main thread the base showOrders runs synchronously, before this method returns. From
    // a worker it is queued, so the caller continues before the list is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      OKUTradeOrderListActivity_ .super.showOrders(refresh, reload, orders);
    } else {
      // refresh, reload and orders are final so the queued task sees the values passed in,
      // including a null or empty list, which is forwarded unchanged.
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          OKUTradeOrderListActivity_ .super.showOrders(refresh, reload, orders);
        }

      }, 0);
    }
  }

  @Override
  public void refreshOrders() {
    // Same routing as showOrders. A call from a click handler refreshes at once, while a call from
    // a loader thread is queued for the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      OKUTradeOrderListActivity_ .super.refreshOrders();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          OKUTradeOrderListActivity_ .super.refreshOrders();
        }

      }, 0);
    }
  }

  @Override
  public void loadOrders(final boolean refresh, final int reload, final Integer lastId) {
    // refresh, reload and lastId are captured for the worker; the empty serial means a refresh and a page load can run
    // at the same time and finish in either order.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          OKUTradeOrderListActivity_ .super.loadOrders(refresh, reload, lastId);
        } catch (Throwable exception) {
          // A Throwable from the base loadOrders goes to the process-wide default handler instead
          // of vanishing in the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }

    });
  }

  /**
   * Must run while onViewChangedNotifier_ is current, so that onViewChanged fires for this
   * activity's layout.
   */
  public final void initComponents(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void reload() {
    // Runs the base reload inline on the main thread; from any other thread it is posted to the
    // main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      OKUTradeOrderListActivity_ .super.reload();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          OKUTradeOrderListActivity_ .super.reload();
        }

      }, 0);
    }
  }

  @SuppressWarnings("unchecked")
  public<T >T getBean(Class<T> clazz) {
    // Returns null if nothing was put for that class. The unchecked cast fails only where the
    // result is used.
    return ((T) beans.get(clazz));
  }

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    // Returns null for ids missing from the layout, which is why onViewChanged checks each view
    // before adding a listener.
    return ((T) findViewById(id));
  }

  /**
   * Per-instance map keyed by exact class; putting the same class twice keeps only the second
   * bean.
   */
  public final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

  @Override
  public void loadInBackground() {
    // Returns at once. The base loadInBackground runs on a pool thread, so view work has to go
    // through the main-thread wrappers above.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          OKUTradeOrderListActivity_ .super.loadInBackground();
        } catch (Throwable exception) {
          // Worker failures reach the default uncaught-exception handler rather than being
          // dropped.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }

    });
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this instance's notifier only for initComponents and super.onCreate; the previous
    // one is restored straight after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Fires onViewChanged, so view fields are null until this call and must not be used by the
    // base onCreate.
    setContentView(R.layout.activity_oku_trade_order_list);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    // Two RecyclerViews are bound: rv_coins and rv. Any of these fields is null if its id is
    // absent from the layout.
    coinsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_coins));
    moreCoinsImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_more_coins));
    ongoingButton = ((Button) hasViews.internalFindViewById(R.id.btn_ongoing));
    completeButton = ((Button) hasViews.internalFindViewById(R.id.btn_complete));
    monthText = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_month));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    orderRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    // These two views are used only for click handlers, so they are not kept as fields.
    View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
    View view_fl_choose_month = hasViews.internalFindViewById(R.id.fl_choose_month);
    if (view_iv_back!= null) {
      view_iv_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeOrderListActivity_ .this.onBackClick();
        }

      }
      );
    }
    if (moreCoinsImage!= null) {
      moreCoinsImage.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeOrderListActivity_ .this.onMoreClick();
        }

      }
      );
    }
    if (ongoingButton!= null) {
      ongoingButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeOrderListActivity_ .this.onOngoingClick();
        }

      }
      );
    }
    if (completeButton!= null) {
      completeButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeOrderListActivity_ .this.onCompleteClick();
        }

      }
      );
    }
    if (view_fl_choose_month!= null) {
      view_fl_choose_month.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeOrderListActivity_ .this.onChooseMonthClick();
        }

      }
      );
    }
    // Runs after all eight fields and all five click handlers are set up.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged after inflation; a later setContentView rebinds the fields and attaches
    // the listeners again.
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

  public<T >void putBean(Class<T> clazz, T bean) {
    beans.put(clazz, bean);
  }

  public static class OKUTradeOrderListIntentBuilder
    extends ActivityIntentBuilder<OKUTradeOrderListIntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public OKUTradeOrderListIntentBuilder(Context context) {
      super(context, OKUTradeOrderListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch target in priority order: androidx fragment, then platform fragment, then an
      // Activity context. The androidx branch omits lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            // Reached only for a non-activity context with no fragment set, where no result can be
            // returned, so requestCode is ignored.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter is built from the builder's context no matter which branch started
      // the activity.
      return new PostActivityStarter(context);
    }

  }

}
