/*
 * Adds start-up wiring and thread routing to OKUTradeActivity. Preferences are created and the
 * listener registered before the base onCreate. setContentView then fires onViewChanged, which
 * binds ten view fields, attaches eight click handlers and calls initViews. loadBalance returns at
 * once and runs the base body on a worker. showBalance runs the base body directly when already on
 * the main thread and posts it otherwise, so a balance loaded in the background is applied on the
 * UI thread. OKUTradeIntentBuilder starts the screen from an androidx fragment, a platform
 * fragment, an activity or a plain context.
 */
package com.melrofen.activity.okutrade;

import com.walletconnect.OKUTradeActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsBalance;
import com.joanzapata.iconify.widget.IconTextView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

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
 * Activity subclass that binds views and clicks and routes loadBalance and showBalance to the
 * right threads on top of OKUTradeActivity.
 */
public final class OKUTradeActivity_
  extends OKUTradeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Installed by onCreate for registration and fired by each setContentView overload; it holds
   * this activity as its only registered listener.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Returns a new builder bound to this class; callers chain extras on it and then start the
   * screen.
   */
  public final static OKUTradeIntentBuilder intent(Context context) {
    return new OKUTradeIntentBuilder(context);
  }

  @Override
  public void loadBalance() {
    // Returns immediately. The base loadBalance runs on a pool thread, so any view update it makes
    // must go through showBalance.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          OKUTradeActivity_ .super.loadBalance();
        } catch (Throwable exception) {
          // Hands a worker failure to the process-wide default handler, so it is not swallowed by
          // the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }

    });
  }

  @Override
  public void showBalance(final CoinAssetsBalance balance) {
    // Compares threads instead of posting unconditionally. For example, a call from a click
    // handler runs the base showBalance at once, while a call from the loadBalance worker is
    // queued for the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      OKUTradeActivity_ .super.showBalance(balance);
    } else {
      // The balance is captured as final so the posted task sees the value passed in.
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          OKUTradeActivity_ .super.showBalance(balance);
        }

      }, 0);
    }
  }

  public final void initComponents(Bundle savedInstanceState) {
    // Created before super.onCreate and before any views exist, so both the base onCreate and
    // initViews can read preferences.
    preferences = new AppPreferences_(this);
    // Attaches to the notifier that onCreate has made current; outside that window the listener
    // would go to a different notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @SuppressWarnings("unchecked")
  public<T >T getBean(Class<T> clazz) {
    // Returns null when no bean was put for that class. The cast is unchecked, so a mismatch
    // surfaces only at the caller.
    return ((T) beans.get(clazz));
  }

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    // Returns null for an id missing from the layout; onViewChanged guards every listener against
    // that.
    return ((T) findViewById(id));
  }

  /**
   * Keyed by exact class; putBean overwrites any earlier bean for the same class.
   */
  public final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

  @SuppressWarnings("unchecked")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored right after super.onCreate, so only this activity's
    // registration is tied to onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout here fires onViewChanged, so view fields are still null during
    // super.onCreate.
    setContentView(R.layout.activity_oku_trade);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field may end up null if the layout lacks its id; the assignments themselves never fail
    // on that.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_coins));
    buyButton = ((Button) hasViews.internalFindViewById(R.id.btn_buy));
    sellButton = ((Button) hasViews.internalFindViewById(R.id.btn_sell));
    scrollTopImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_more_coins));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
    balanceText = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance));
    emptyContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_pie_bank));
    applyHintLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_advertiser));
    moreIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_menu));
    // These three views are only needed for their click handlers, so they are kept as locals
    // rather than fields.
    View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
    View view_tv_order = hasViews.internalFindViewById(R.id.tv_order);
    View view_tv_deposit = hasViews.internalFindViewById(R.id.tv_deposit);
    if (view_iv_back!= null) {
      view_iv_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onBackClick();
        }

      }
      );
    }
    if (moreIcon!= null) {
      moreIcon.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onMoreClick();
        }

      }
      );
    }
    if (applyHintLayout!= null) {
      applyHintLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onApplyAdClick();
        }

      }
      );
    }
    if (scrollTopImage!= null) {
      scrollTopImage.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Clicking scrollTopImage calls scrollToLastCoin, not a handler named after the view.
          OKUTradeActivity_ .this.scrollToLastCoin();
        }

      }
      );
    }
    if (buyButton!= null) {
      buyButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onBuyClick();
        }

      }
      );
    }
    if (sellButton!= null) {
      sellButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onSellClick();
        }

      }
      );
    }
    if (view_tv_order!= null) {
      view_tv_order.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onOrderListClick();
        }

      }
      );
    }
    if (view_tv_deposit!= null) {
      view_tv_deposit.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          OKUTradeActivity_ .this.onAssetsClick();
        }

      }
      );
    }
    // Runs only after all ten fields are bound and all eight listeners are attached.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged after inflation, so any later setContentView binds the views and
    // attaches listeners again.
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

  public static class OKUTradeIntentBuilder
    extends ActivityIntentBuilder<OKUTradeIntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public OKUTradeIntentBuilder(Context context) {
      super(context, OKUTradeActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: androidx fragment first, then platform fragment, then an Activity context.
      // The androidx call does not pass lastOptions.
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
            // A non-activity context cannot return a result, so requestCode is dropped on this
            // branch.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The starter wraps the builder's context, whichever branch launched the activity.
      return new PostActivityStarter(context);
    }

  }

}
