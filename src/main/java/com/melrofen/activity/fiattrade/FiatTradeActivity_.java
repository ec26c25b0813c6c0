/*
 * Runs the fiat trade screen's order loading and refresh on a background executor, and its
 * currency and order display methods on the main thread. onCreate reads the coinCode extra before
 * the parent onCreate runs. It then sets the layout, which makes viewChangedNotifier_ call
 * onViewChanged to bind views and click handlers and finally initViews. setIntent reads the extras
 * again. IntentBuilder writes coinCode under the key that readIntentExtras reads, and launches the
 * screen from a support fragment, a platform fragment, an activity or a plain context.
 */
package com.melrofen.activity.fiattrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.Currency;
import com.melrofen.model.MultisigOrder;
import com.walletconnect.FiatTradeActivity;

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

public final class FiatTradeActivity_
  extends FiatTradeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered during init_. All three setContentView overloads call
   * notifyViewChanged on it, so onViewChanged runs again after every content change.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Per-activity store behind getBean and putBean, keyed by class; a second putBean for the same
   * class replaces the first bean.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * Entry point for launching this screen: chain withCoinCode, then start it, for example with
   * startForResult.
   */
  public static FiatTradeActivity_.IntentBuilder intentBuilder(Context context) {
    return new FiatTradeActivity_.IntentBuilder(context);
  }

  @Override
  public void showCurrency(final Currency currency) {
    // On the main thread the parent showCurrency runs synchronously before this returns. From any other
    // thread it is posted to the main thread with no delay, and the caller does not wait for it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showCurrency(currency);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          FiatTradeActivity_.super.showCurrency(currency);
        }

      }, 0L);
    }
  }

  @Override
  public void loadOngoingOrder() {
    // The parent loadOngoingOrder runs off the main thread with no delay, and this call returns at once.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        // A Throwable from the parent is handed to the process-wide default handler, because the
        // caller has already returned and cannot receive it.
        try {
          FiatTradeActivity_.super.loadOngoingOrder();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshOngoingOrder() {
    // Same dispatch and error routing as loadOngoingOrder, so refresh and load can run at the same
    // time on the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          FiatTradeActivity_.super.refreshOngoingOrder();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showOngoingOrder(final MultisigOrder order) {
    // Same dispatch as showCurrency. A call made on the main thread runs at once, ahead of any
    // call still waiting to be posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showOngoingOrder(order);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          FiatTradeActivity_.super.showOngoingOrder(order);
        }

      }, 0L);
    }
  }

  @Override
  public void hideOngoingOrder() {
    // Mirrors showOngoingOrder, so a hide issued from a background task also reaches the views on
    // the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideOngoingOrder();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          FiatTradeActivity_.super.hideOngoingOrder();
        }

      }, 0L);
    }
  }

  /**
   * Runs from onCreate while viewChangedNotifier_ is the current notifier, so the static
   * registerOnViewChangedListener attaches this activity to it. The extras are read here so
   * coinCode is set before the parent onCreate runs.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    // getExtras is null when the intent carries no extras. A missing key leaves coinCode at its previous
    // value and does not clear it.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        coinCode = extras_.getString("coinCode");
      }
    }
  }

  @SuppressWarnings({
    "unchecked",
    "TypeParameterUnusedInFormals"
  })
  public<T >T getBean(Class<T> clazz) {
    return ((T)this.beans_.get(clazz));
  }

  public<T >void putBean(Class<T> clazz, T bean) {
    this.beans_.put(clazz, bean);
  }

  @SuppressWarnings({
    "unchecked",
    "TypeParameterUnusedInFormals"
  })
  public<T extends View > T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current before. Restoring it afterwards keeps
    // this activity's notifier current only during init_ and the parent onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // setContentView notifies viewChangedNotifier_ directly, so binding and initViews still happen
    // even though the swap is already undone.
    setContentView(R.layout.activity_fiat_trade);
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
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
  public void setIntent(Intent newIntent) {
    // Reads the extras again after the parent stores the new intent, so coinCode follows the
    // latest intent that carries the key.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field becomes null if its id is absent from the layout; only the click listener setup
    // below guards against that.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    switchButton = hasViews.internalFindViewById(R.id.switch_button);
    selectCurrencyText = hasViews.internalFindViewById(R.id.tv_select_currency);
    selectCurrencyLayout = hasViews.internalFindViewById(R.id.fl_select_currency);
    menuImage = hasViews.internalFindViewById(R.id.iv_menu);
    orderCoinImage = hasViews.internalFindViewById(R.id.iv_fiat_trade_coin);
    orderStatusText = hasViews.internalFindViewById(R.id.tv_fiat_trade_order_status);
    orderCoinText = hasViews.internalFindViewById(R.id.tv_fiat_trade_coin);
    orderCountDownText = hasViews.internalFindViewById(R.id.tv_fiat_trade_order_count_down);
    orderLayout = hasViews.internalFindViewById(R.id.rl_fiat_trade_order);
    // The back button is kept only in a local variable. It gets a click handler but no field.
    View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
    if (view_iv_back!= null) {
      view_iv_back.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FiatTradeActivity_.this.onBackClick();
        }

      });
    }
    if (selectCurrencyLayout!= null) {
      selectCurrencyLayout.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FiatTradeActivity_.this.onSelectCurrencyClick(view);
        }

      });
    }
    if (menuImage!= null) {
      menuImage.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FiatTradeActivity_.this.onMenuClick(view);
        }

      });
    }
    if (orderLayout!= null) {
      orderLayout.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FiatTradeActivity_.this.onOngoingOrderClick();
        }

      });
    }
    // initViews is called only after every field above is bound.
    initViews();
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<FiatTradeActivity_.IntentBuilder>
  {

    /**
     * startForResult checks fragmentSupport_ before fragment_, so if both are set only the support
     * fragment launches the screen.
     */
    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, FiatTradeActivity_.class);
    }

    /**
     * Uses the same key that readIntentExtras looks up; a different key here would leave coinCode
     * unset in the launched screen.
     */
    public FiatTradeActivity_.IntentBuilder withCoinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order is support fragment, then platform fragment, then an Activity context. The
      // support fragment path passes no options. Any other context falls back to startActivity, so
      // requestCode is dropped and no result comes back.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
