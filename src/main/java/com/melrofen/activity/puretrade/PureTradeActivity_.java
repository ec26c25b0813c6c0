/*
 * Wraps PureTradeActivity so that its UI-facing methods always run on the main thread and its
 * loading methods run on a background executor, and binds its views and click handlers. Each
 * overridden UI method checks the current thread and either calls the base method at once or posts
 * it to the main thread. Each loading method queues the base call on a background task. onCreate
 * sets preferences and reads the coinCode extra before the base onCreate, then sets the layout,
 * which binds every view field and ends by calling init. The nested builder makes intents that
 * carry coinCode to this activity.
 */
package com.melrofen.activity.puretrade;

import com.walletconnect.PureTradeActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.puretrade.PureTradeCreateResult;
import com.melrofen.model.puretrade.PureTradeOrderQueryResult;
import com.melrofen.model.puretrade.PureTradePrice;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.AppPreferences_;

import java.math.BigInteger;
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

// The resource class is written out as com.melrofen.R.
public final class PureTradeActivity_ extends PureTradeActivity implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Per-activity notifier that holds the view-change listeners. setContentView fires it, and it
   * only knows this activity because init_ registers while onCreate has it installed.
   */
  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  /**
   * Bean storage for the BeanHolder contract, keyed by exact class. getBean and putBean are its
   * only readers and writers here.
   */
  public final Map<Class<?>, Object> beans = new HashMap<>();

  /**
   * Every dispatch method calls super, never the overridden method. Calling this.runWithLogin from
   * the main thread would land back in the thread check and recurse without end.
   */
  private void dispatchRunOnMainThread(Runnable runnable) {
    super.runWithLogin(runnable);
  }

  /**
   * Passes the price and the reset flag unchanged to the base updatePriceInfo.
   */
  private void dispatchShowPrice(PureTradePrice price, boolean reset) {
    super.updatePriceInfo(price, reset);
  }

  /**
   * The deferred twin does the same as dispatchRunOnMainThread but is the one called from the
   * posted runnable, after the thread hop.
   */
  private void dispatchRunOnMainThreadDeferred(Runnable runnable) {
    super.runWithLogin(runnable);
  }

  private void dispatchShowPriceDeferred(PureTradePrice price, boolean reset) {
    super.updatePriceInfo(price, reset);
  }

  /**
   * Reached from refreshData and goes to the base refreshData, whatever the method's own name
   * suggests.
   */
  private void dispatchResetForm() {
    super.refreshData();
  }

  private void dispatchResetFormDeferred() {
    super.refreshData();
  }

  /**
   * Goes to the base stopRefreshing.
   */
  private void dispatchRefreshBalance() {
    super.stopRefreshing();
  }

  private void dispatchRefreshBalanceDeferred() {
    super.stopRefreshing();
  }

  /**
   * The flag reaches the base setSubmitEnabled unchanged, with no inversion.
   */
  private void dispatchShowLoading(boolean isLoading) {
    super.setSubmitEnabled(isLoading);
  }

  private void dispatchShowLoadingDeferred(boolean isLoading) {
    super.setSubmitEnabled(isLoading);
  }

  private void dispatchShowBalance(CoinAssetsBalance balance) {
    super.onBalanceLoaded(balance);
  }

  private void dispatchShowBalanceDeferred(CoinAssetsBalance balance) {
    super.onBalanceLoaded(balance);
  }

  /**
   * Goes to the base updateBalanceText with the same Coin reference.
   */
  private void dispatchSetCoin(Coin coin) {
    super.updateBalanceText(coin);
  }

  private void dispatchSetCoinDeferred(Coin coin) {
    super.updateBalanceText(coin);
  }

  /**
   * All four order arguments reach the base showOrderConfirm in their original order.
   */
  private void dispatchShowOrderResult(PureTradeOrderQueryResult orderData,
      boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel) {
    super.showOrderConfirm(orderData, isPoolOrder, rateLp, payWayModel);
  }

  private void dispatchShowOrderResultDeferred(PureTradeOrderQueryResult orderData,
      boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel) {
    super.showOrderConfirm(orderData, isPoolOrder, rateLp, payWayModel);
  }

  private void dispatchSetupInputs() {
    super.setupInputs();
  }

  private void dispatchSetupInputsDeferred() {
    super.setupInputs();
  }

  private void dispatchRefreshData() {
    super.updatePriceText();
  }

  private void dispatchRefreshDataDeferred() {
    super.updatePriceText();
  }

  /**
   * Called only from the background task in requestOrder, so the base requestOrder runs off the
   * main thread.
   */
  private void dispatchRequestOrder(boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel) {
    super.requestOrder(isPoolOrder, rateLp, payWayModel);
  }

  /**
   * Called only from the background task in createOrder, and forcePhaseTwo is passed through as
   * given.
   */
  private void dispatchCreateOrder(boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel,
      boolean forcePhaseTwo) {
    super.createOrder(isPoolOrder, rateLp, payWayModel, forcePhaseTwo);
  }

  /**
   * Runs on a background thread. onComplete is handed to the base method untouched, and any thread
   * switch for it is left to that method.
   */
  private void dispatchActivatePaymentInfo(Runnable onComplete) {
    super.activatePaymentInfo(onComplete);
  }

  /**
   * Background-only bridge to the base loadBankCard.
   */
  private void dispatchLoadBankCard(boolean isOrderPool) {
    super.loadBankCard(isOrderPool);
  }

  /**
   * Background-only bridge to the base loadPrice. The caller's flag is passed through unchanged.
   */
  private void dispatchLoadPrice(boolean isOrderPool) {
    super.loadPrice(isOrderPool);
  }

  /**
   * Background-only bridge to the base loadBalance.
   */
  private void dispatchLoadBalance() {
    super.loadBalance();
  }

  /**
   * Passes the string unchanged to the base showKycDialog.
   */
  private void dispatchShowKycDialog(String coinCode) {
    super.showKycDialog(coinCode);
  }

  private void dispatchShowKycDialogDeferred(String coinCode) {
    super.showKycDialog(coinCode);
  }

  /**
   * Passes the string unchanged to the base showOrderListDialog.
   */
  private void dispatchShowOrderListDialog(String coinCode) {
    super.showOrderListDialog(coinCode);
  }

  private void dispatchShowOrderListDialogDeferred(String coinCode) {
    super.showOrderListDialog(coinCode);
  }

  /**
   * Passes the create result unchanged to the base openOrderList.
   */
  private void dispatchOpenOrderList(PureTradeCreateResult data) {
    super.openOrderList(data);
  }

  private void dispatchOpenOrderListDeferred(PureTradeCreateResult data) {
    super.openOrderList(data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier as the current one and keeps the previous notifier. The
    // static register call in init_ then adds this activity to viewChangedNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // init_ runs before the base onCreate, so prefs and the coin code from the intent are already set
    // when it runs.
    init_(savedInstanceState);
    // The base onCreate runs while this notifier is still installed.
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier, so listeners registered later do not go into this activity's
    // notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which binds the view fields and then calls init. That
    // is why this call comes last.
    setContentView(com.melrofen.R.layout.activity_pure_trade);
  }

  /**
   * Every way of setting content notifies listeners. A layout change therefore binds the fields
   * and click listeners again and calls init again.
   */
  @Override
  public void setContentView(int layoutResID) {
    // The base call must come first, so that the notification finds the new views when
    // onViewChanged looks them up.
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    // Same order for a View argument: content is set first, then the listeners are notified.
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // Same order again when layout params are given.
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent) {
    // A replaced intent reads the extras again, but coinCode changes only when the new extras contain
    // coinCode.
    super.setIntent(intent);
    readIntentExtras();
  }

  @Override
  public void refreshData() {
    // Compares the calling thread with the main looper's thread. A call already on the main thread
    // runs synchronously before this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchResetForm();
      return;
    }
    // Off the main thread, the call is posted with an empty id and zero delay. It runs later on
    // the main thread, after messages already queued, and this method returns before it runs.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchResetFormDeferred();
      }
    }, 0L);
  }

  @Override
  public void showOrderConfirm(PureTradeOrderQueryResult orderData,
      boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel) {
    // For example, a background requestOrder that calls showOrderConfirm takes the posted path,
    // and the dialog appears only once the main thread reaches the task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchShowOrderResult(orderData, isPoolOrder, rateLp, payWayModel);
      return;
    }
    // The lambda captures the four arguments as they were at call time, so later changes to caller
    // variables do not affect the posted call.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchShowOrderResultDeferred(orderData, isPoolOrder, rateLp, payWayModel);
      }
    }, 0L);
  }

  @Override
  public void openOrderList(PureTradeCreateResult data) {
    // Same thread rule, so openOrderList is safe to call from a background task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchOpenOrderList(data);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchOpenOrderListDeferred(data);
      }
    }, 0L);
  }

  @Override
  public void updateBalanceText(Coin coin) {
    // Same thread rule, so a balance text update from a loader does not touch views off the main
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchSetCoin(coin);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchSetCoinDeferred(coin);
      }
    }, 0L);
  }

  @Override
  public void runWithLogin(Runnable onSuccess) {
    // The Runnable given to runWithLogin is not run here. It is passed to the base runWithLogin on
    // the main thread, either at once or after the post.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchRunOnMainThread(onSuccess);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchRunOnMainThreadDeferred(onSuccess);
      }
    }, 0L);
  }

  @Override
  public void createOrder(boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel,
      boolean forcePhaseTwo) {
    // The work runs on a background thread and this method returns at once, so a main-thread
    // caller is not blocked. The same holds for requestOrder, loadBalance, loadBankCard, activatePaymentInfo and loadPrice.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        // Any throwable from the base call is handed to the default uncaught-exception handler.
        // The failure is then reported like an uncaught exception on that thread instead of
        // staying inside the executor task.
        try {
          PureTradeActivity_.this.dispatchCreateOrder(isPoolOrder, rateLp, payWayModel, forcePhaseTwo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void stopRefreshing() {
    // Same thread rule, so a loader can call stopRefreshing from its background thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchRefreshBalance();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchRefreshBalanceDeferred();
      }
    }, 0L);
  }

  @Override
  public void updatePriceInfo(PureTradePrice info, boolean resetAmount) {
    // A loadPrice task can call this from its background thread, and the price views are then
    // updated on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchShowPrice(info, resetAmount);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchShowPriceDeferred(info, resetAmount);
      }
    }, 0L);
  }

  @Override
  public void setSubmitEnabled(boolean isLoading) {
    // Same thread rule applies to enabling or disabling submit.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchShowLoading(isLoading);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchShowLoadingDeferred(isLoading);
      }
    }, 0L);
  }

  @Override
  public void onBalanceLoaded(CoinAssetsBalance balance) {
    // Same thread rule for a loaded balance.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchShowBalance(balance);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchShowBalanceDeferred(balance);
      }
    }, 0L);
  }

  @Override
  public void setupInputs() {
    // Same thread rule, so setupInputs always touches the input views on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchSetupInputs();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchSetupInputsDeferred();
      }
    }, 0L);
  }

  @Override
  public void updatePriceText() {
    // Same thread rule for refreshing the price text.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchRefreshData();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchRefreshDataDeferred();
      }
    }, 0L);
  }

  @Override
  public void requestOrder(boolean isPoolOrder,
      BigInteger rateLp,
      int payWayModel) {
    // Queued with an empty id and zero delay. There is no serial key, so two quick requestOrder
    // calls may run at the same time.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeActivity_.this.dispatchRequestOrder(isPoolOrder, rateLp, payWayModel);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadBalance() {
    // loadBalance returns at once. Results reach the screen only through whatever main-thread
    // method the base loader calls.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeActivity_.this.dispatchLoadBalance();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadBankCard(boolean isOrderPool) {
    // Queued the same way, with the pool flag passed through.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeActivity_.this.dispatchLoadBankCard(isOrderPool);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void activatePaymentInfo(Runnable onComplete) {
    // Queued the same way, with the completion callback passed through.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeActivity_.this.dispatchActivatePaymentInfo(onComplete);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadPrice(boolean resetAmount) {
    // The resetAmount argument reaches the base loadPrice in the same position, even though the
    // dispatch parameter has a different name.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PureTradeActivity_.this.dispatchLoadPrice(resetAmount);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void showKycDialog(String urlHtml) {
    // Same thread rule for the KYC dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchShowKycDialog(urlHtml);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchShowKycDialogDeferred(urlHtml);
      }
    }, 0L);
  }

  @Override
  public void showOrderListDialog(String balanceText) {
    // Same thread rule for the order list dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      dispatchShowOrderListDialog(balanceText);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PureTradeActivity_.this.dispatchShowOrderListDialogDeferred(balanceText);
      }
    }, 0L);
  }

  public final void init_(Bundle savedInstanceState) {
    // A fresh preferences wrapper is made for each activity instance, before the base onCreate can
    // read prefs.
    prefs = new AppPreferences_(this);
    // Registers with whichever notifier is current, which is viewChangedNotifier while onCreate
    // has it installed.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    InputMethodManager inputMethodManager_ = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    // coinCode holds the coin code before the base onCreate runs. If the key is present with a null
    // value, coinCode becomes null.
    readIntentExtras();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup goes through internalFindViewById to findViewById. An id missing from the
    // current layout leaves its field null, and a view of another type throws ClassCastException
    // here.
    toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
    coinList = (RecyclerView) hasViews.internalFindViewById(com.melrofen.R.id.rv_coins);
    refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);
    buyButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_buy);
    sellButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_sell);
    actionTitleView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title);
    coinTypeView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_sell_max);
    errorView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_alert);
    priceView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_price);
    marketPriceView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_market_price);
    marketRateView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_market_price_rate);
    priceTipView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_choose_pay_way_title);
    paymentWayView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_choose_pay_way);
    bankCardView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_way_title);
    balanceView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pie_bank_available_balance);
    menuIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_menu);
    scrollHintIcon = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_more_coins);
    feeView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee);
    rulesView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rules);
    submitButton = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_confirm);
    poolView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_pool_status);
    poolTitleView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_pool_amount_title);
    poolAmountView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_pool_amount);
    poolLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_order_pool_amount);
    agreeCheckBox = (CheckBox) hasViews.internalFindViewById(com.melrofen.R.id.cb_rule_select);
    amountInput = (CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_amount);
    totalInput = (CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_fiat);
    amountEdit = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_amount);
    EditText fiatEdit = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_fiat);
    sellOnlyLayout = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_pie_bank_available_balance);
    // These three views are kept only as locals, because they are needed here only to attach click
    // handlers.
    View view_order = hasViews.internalFindViewById(com.melrofen.R.id.tv_order);
    View view_ll_choose_card = hasViews.internalFindViewById(com.melrofen.R.id.ll_choose_pay_way);
    View view_fl_deposit = hasViews.internalFindViewById(com.melrofen.R.id.fl_deposit);
    // Listeners are attached only to views that were found, so a layout without a given id simply
    // has no handler for it.
    if (buyButton != null) {
      buyButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.buyButton();
        }
      });
    }
    if (sellButton != null) {
      sellButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.sellButton();
        }
      });
    }
    if (menuIcon != null) {
      menuIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onHelpClick();
        }
      });
    }
    if (scrollHintIcon != null) {
      scrollHintIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onScrollBottomClick();
        }
      });
    }
    if (view_order != null) {
      view_order.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onOrderListClick();
        }
      });
    }
    // A tap on the tv_sell_max view calls onFillMaxClick.
    if (coinTypeView != null) {
      coinTypeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onFillMaxClick();
        }
      });
    }
    // A click listener fires on user taps but not on programmatic setChecked calls. Restoring the
    // checkbox state in code therefore does not call saveAgreeState.
    if (agreeCheckBox != null) {
      agreeCheckBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.saveAgreeState();
        }
      });
    }
    // A tap on the rules text calls onAgreeRowClick, not saveAgreeState.
    if (rulesView != null) {
      rulesView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onAgreeRowClick();
        }
      });
    }
    if (view_ll_choose_card != null) {
      view_ll_choose_card.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onSelectBankCardClick();
        }
      });
    }
    if (view_fl_deposit != null) {
      view_fl_deposit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.openCoinAssets();
        }
      });
    }
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PureTradeActivity_.this.onSubmitClick();
        }
      });
    }
    // init runs after every field is bound and every listener attached, so it can use them. It runs
    // again on each later content change.
    init();
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Lookup is by exact class with an unchecked cast. A class never stored returns null, and a
    // subclass key does not match its parent.
    return (T) beans.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // A second put for the same class replaces the first bean.
    beans.put(clazz, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The target type is inferred at the call site, so a type mismatch shows up as a cast failure
    // where the result is assigned.
    return findViewById(id);
  }

  public static PureTradeActivityIntentBuilder intent(Context context) {
    // Starting point for launching this activity: chain coinCode and then start, or
    // startForResult.
    return new PureTradeActivityIntentBuilder(context);
  }

  public final void readIntentExtras() {
    // getIntent supplies the current intent, which is the replaced one after setIntent.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null && extras_.containsKey("coinCode")) {
      // Bundle.getString returns null when the stored value is not a String, so a non-String extra
      // under this key also clears coinCode.
      this.coinCode = extras_.getString("coinCode");
    }
  }

  /**
   * The launch target is chosen from supportFragment, then fragment, then the context, and that
   * order sets where the result goes.
   */
  public static class PureTradeActivityIntentBuilder extends ActivityIntentBuilder<PureTradeActivityIntentBuilder> {
    public Fragment fragment;

    public androidx.fragment.app.Fragment supportFragment;

    public PureTradeActivityIntentBuilder(Context context) {
      super(context, PureTradeActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes priority, so the result arrives in that fragment. This path
      // passes no launch options.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        // Without a fragment, an Activity context starts for a result through ActivityCompat with
        // any stored options.
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        // A non-Activity context cannot receive a result, so this branch starts the activity
        // normally and requestCode has no effect.
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }

    public PureTradeActivityIntentBuilder coinCode(String coinCode) {
      // Writes under the same "coinCode" key that readIntentExtras checks. A null value is still
      // stored and will clear coinCode on read.
      return super.extra("coinCode", coinCode);
    }
  }
}
