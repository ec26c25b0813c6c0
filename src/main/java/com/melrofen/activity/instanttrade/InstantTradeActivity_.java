/*
 * Routes each overridden InstantTradeActivity method onto the thread it needs, and binds the
 * layout's views and click handlers to the superclass's fields and methods. UI methods run inline
 * when called on the main thread and are otherwise posted to it through UiThreadExecutor. A few UI
 * methods are posted even from the main thread. The network, signing and order methods are handed
 * to BackgroundExecutor, and any Throwable they raise goes to the default uncaught-exception
 * handler. The required call order starts in onCreate: init_ registers the activity on its own
 * notifier and reads the intent extras. setContentView then fires that notifier, which runs
 * onViewChanged to assign view fields and listeners before initListeners.
 */
package com.melrofen.activity.instanttrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.renrenbit.service.RenRenBitPriceService;
import com.melrofen.api.result.InstantTicker;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.model.BankCard;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.InstantTrxOrderAddress;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.walletconnect.InstantTradeActivity;
import com.google.protobuf.ByteString;

import java.math.BigInteger;
import java.util.ArrayList;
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
 * Relays calls to the superclass in three forms. The first checks for the main thread and then
 * runs inline or posts. The second posts to the UI thread unconditionally. The third hands the
 * call to a background task unconditionally. The class also serves as its own view holder and bean
 * store.
 */
public final class InstantTradeActivity_
  extends InstantTradeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Listener registry that belongs to this activity alone. init_ registers the activity on it, and
   * each setContentView overload fires it, which is how onViewChanged gets called.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backing store for getBean and putBean, holding one instance per class key. A second putBean
   * for the same class replaces the first.
   */
  public final Map<Class<?> , Object> beanMap_ = new HashMap<>();

  @Override
  public void refreshPage() {
    // Compares the calling thread with the main looper's thread. On a match the superclass body
    // runs before this method returns, so the caller sees its effects right away.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshPage();
    } else {
      // Off the main thread the call is posted with zero delay and this method returns at once.
      // The superclass work happens later on the main thread, so the caller cannot rely on its
      // effects straight after the call.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          // The qualified super call is needed inside the anonymous Runnable. A plain
          // refreshPage() would come back through this override instead of reaching the superclass
          // body.
          InstantTradeActivity_.super.refreshPage();
        }
      }, 0L);
    }
  }

  @Override
  public void onTickerUpdate(final InstantTicker ticker) {
    // The posted Runnable holds the same ticker reference that was passed in, so the superclass
    // sees that object once it runs on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onTickerUpdate(ticker);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onTickerUpdate(ticker);
        }
      }, 0L);
    }
  }

  /**
   * Copies up to three extras into superclass fields, checking each key on its own. A missing key
   * keeps the field's current value, and a null bundle changes nothing. For example, an intent
   * carrying only isBuy=true sets isBuy and leaves amount and instantCoinCode as they were.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("isBuy")) {
        isBuy = extras_.getBoolean("isBuy");
      }
      if (extras_.containsKey("amount")) {
        // The stored Serializable is cast to BigInteger, so an "amount" extra of any other type
        // throws ClassCastException during init_ or setIntent. A present key holding null sets
        // amount to null.
        amount = ((java.math.BigInteger) extras_.getSerializable("amount"));
      }
      if (extras_.containsKey("instantCoinCode")) {
        instantCoinCode = extras_.getString("instantCoinCode");
      }
    }
  }

  @Override
  public void loadOrders() {
    // Follows the same main-thread check as refreshPage, so a worker thread may call this and the
    // order loading still starts on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.loadOrders();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.loadOrders();
        }
      }, 0L);
    }
  }

  @Override
  public void onOrderResult(final boolean order, final InstantOrder instantOrder) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onOrderResult(order,instantOrder);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onOrderResult(order,instantOrder);
        }
      }, 0L);
    }
  }

  /**
   * Unlike the checked methods, this posts even from the main thread. A main-thread caller
   * therefore returns before the inputs are reset, and the reset runs once the current main-thread
   * work has finished.
   */
  @Override
  public void resetInput() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        InstantTradeActivity_.super.resetInput();
      }
    }, 0L);
  }

  @Override
  public void runAfterLogin(final Runnable login) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.runAfterLogin(login);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.runAfterLogin(login);
        }
      }, 0L);
    }
  }

  @Override
  public void updateFeeView() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateFeeView();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.updateFeeView();
        }
      }, 0L);
    }
  }

  @Override
  public void broadcastTransaction(final Protocol$Transaction tx, final long amount) {
    // Queued on the background executor with zero delay. The call returns at once, and the
    // superclass body never runs on the main thread, so any view work inside it needs one of the
    // UI-thread methods here.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.broadcastTransaction(tx,amount);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void refreshBalance() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshBalance();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.refreshBalance();
        }
      }, 0L);
    }
  }

  @Override
  public void createInstantOrder(final InstantTrxOrderAddress instantTrxOrderAddress, final BigInteger transferAmount, final Protocol$Transaction tx, final GrpcAPI$AccountNetMessage fee, final boolean useFee, final ByteString ownerAddress, final String amount, final String toAddress) {
    // All eight arguments are captured as finals and forwarded in the same order on a background
    // thread. The method returns before the order creation starts.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.createInstantOrder(instantTrxOrderAddress,transferAmount,tx,fee,useFee,ownerAddress,amount,toAddress);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onSelectResult(final int code) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onSelectResult(code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onSelectResult(code);
        }
      }, 0L);
    }
  }

  @Override
  public void setSwitchEnabled(final boolean checked) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setSwitchEnabled(checked);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.setSwitchEnabled(checked);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.showLoading();
        }
      }, 0L);
    }
  }

  @Override
  public void onRequestError(final RetrofitError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onRequestError(error);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onRequestError(error);
        }
      }, 0L);
    }
  }

  @Override
  public void refreshTicker() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshTicker();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.refreshTicker();
        }
      }, 0L);
    }
  }

  /**
   * Posts even from the main thread, like resetInput, so the inputs are not cleared yet when this
   * returns.
   */
  @Override
  public void clearInputs() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        InstantTradeActivity_.super.clearInputs();
      }
    }, 0L);
  }

  @Override
  public void fetchPrices() {
    // Price fetching runs on a background task, and this method returns before any price is known.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.fetchPrices();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void updateSubmitButton() {
    // The submit button's state is updated on the main thread whichever thread calls this.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateSubmitButton();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.updateSubmitButton();
        }
      }, 0L);
    }
  }

  @Override
  public void fetchOrderInfo() {
    // Order information is fetched off the main thread, and failures reach the default
    // uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.fetchOrderInfo();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void checkAccount() {
    // The account check runs in the background, so the caller cannot read its outcome on return.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.checkAccount();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void refreshPayType() {
    // Runs inline on the main thread and is posted from any other thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshPayType();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.refreshPayType();
        }
      }, 0L);
    }
  }

  @Override
  public void prepareOrder() {
    // Order preparation starts on the main thread even when a background task triggers it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.prepareOrder();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.prepareOrder();
        }
      }, 0L);
    }
  }

  @Override
  public void loadTradeInfo() {
    // Trade info loading begins on the main thread under the same check.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.loadTradeInfo();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.loadTradeInfo();
        }
      }, 0L);
    }
  }

  @Override
  public void signTransaction(final TxService.TxSigningInfo txSigningInfo) {
    // Signing runs on a background task, and the signing info object is forwarded as given.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.signTransaction(txSigningInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void submitOrder() {
    // Submission is queued in the background, so a button handler can call it without blocking the
    // main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.submitOrder();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void refreshAmounts() {
    // The amount displays refresh on the main thread under the same check.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshAmounts();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.refreshAmounts();
        }
      }, 0L);
    }
  }

  @Override
  public void confirmOrder() {
    // Order confirmation is handed to a background task, and this method returns before it
    // completes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.confirmOrder();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void setLoading(final boolean loading) {
    // Unlike showLoading, this runs the superclass body on a background thread, never inline on
    // the caller's thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.setLoading(loading);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void loadInitialData() {
    // The initial data load runs in the background, and this method returns immediately.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.loadInitialData();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void checkBalanceThen(final BigInteger amount, final Runnable callback) {
    // The amount and callback are forwarded to a background run. Whether the callback runs, and on
    // which thread, is decided by the superclass.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.checkBalanceThen(amount,callback);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void runWithPassword(final Runnable callback, final String password) {
    // The callback and password are captured and passed on in the background, unchanged and in
    // swapped order relative to nothing else.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.runWithPassword(callback,password);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void queryOrderStatus() {
    // Each call queues a separate background status query.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.queryOrderStatus();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void updateAmount(final BigInteger newAmount, final String amountStr) {
    // Both the numeric amount and its string form are captured, and the pair is applied together
    // on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateAmount(newAmount,amountStr);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.updateAmount(newAmount,amountStr);
        }
      }, 0L);
    }
  }

  @Override
  public void broadcastWithSignature(final BigInteger amount, final TxService.TxSigningInfo txSigningInfo, final Runnable callback, final String... txids) {
    // The varargs txids array is captured as is, so an empty array reaches the superclass as an
    // empty array and not as null.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.broadcastWithSignature(amount,txSigningInfo,callback,txids);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void submitTransfer(final BigInteger amount, final long buyAmount, final String address) {
    // The buyAmount and address are forwarded with the BigInteger amount on a background task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.submitTransfer(amount,buyAmount,address);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void createAccountOrder(final long buyAmount, final String resource, final Long balance, final String txid) {
    // balance is a boxed Long and is forwarded as is, null included.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.createAccountOrder(buyAmount,resource,balance,txid);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void setButtonsEnabled(final boolean confirmButton, final boolean enabled) {
    // Runs the superclass body on a background thread, never inline, even though the body concerns
    // button state.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.setButtonsEnabled(confirmButton,enabled);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void checkOrderAccount(final InstantOrderAccount account, final BigInteger detailAmount) {
    // The account and amount are checked on a background task and are not read again here.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.checkOrderAccount(account,detailAmount);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void refreshAccountInfo() {
    // The account info refresh runs on the main thread under the same check as refreshPage.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshAccountInfo();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.refreshAccountInfo();
        }
      }, 0L);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Since putBean pairs each key with a value of that key's type, the cast matches what was
    // stored. A class never stored yields null.
    return ((T) beanMap_.get(beanClass));
  }

  @Override
  public void setRefreshing(final boolean check) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setRefreshing(check);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.setRefreshing(check);
        }
      }, 0L);
    }
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // This is the lookup that onViewChanged uses through HasViews. It returns null when the
    // current content view lacks the id, which is why onViewChanged checks each view before
    // attaching a handler.
    return findViewById(id);
  }

  @Override
  public void onBankCardSelected(final BankCard bankCard) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onBankCardSelected(bankCard);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onBankCardSelected(bankCard);
        }
      }, 0L);
    }
  }

  @Override
  public void showCoinBalances(final ArrayList<CoinAssetsBalance> coinAssetsBalanceList, final boolean finishAnimate, final boolean animate) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showCoinBalances(coinAssetsBalanceList,finishAnimate,animate);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.showCoinBalances(coinAssetsBalanceList,finishAnimate,animate);
        }
      }, 0L);
    }
  }

  @Override
  public void updateCoinBalances(final List<UserService.CoinBalance> data) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateCoinBalances(data);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.updateCoinBalances(data);
        }
      }, 0L);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass sees every result first. Only REQUEST_SELECT_ACCOUNT is routed on, and for
    // that route the data Intent is not used. Every other request code reaches only the
    // superclass.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_SELECT_ACCOUNT:
        onSelectResult(resultCode);
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier as the current one, so the registration inside init_ lands
    // on viewChangedNotifier_. The notifier it replaces is kept so it can be restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // init_ runs before super.onCreate, so the extras and the input-method manager are set before
    // the superclass onCreate body starts.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier once super.onCreate returns, so later registrations elsewhere
    // do not go to this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here fires viewChangedNotifier_, which runs onViewChanged. Unless super.onCreate
    // set content itself, the view fields are still null throughout super.onCreate.
    setContentView(R.layout.activity_instant_trade);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup reads the current content view. An id missing from the layout leaves its field
    // null rather than throwing.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    coinText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin));
    unitPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_unit_price));
    feeText = ((TextView) hasViews.internalFindViewById(R.id.tv_fee));
    balanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
    minersFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_miners_fee));
    alertText = ((TextView) hasViews.internalFindViewById(R.id.tv_alert));
    collectionMethodText = ((TextView) hasViews.internalFindViewById(R.id.tv_collection_method));
    collectionMethodNoText = ((TextView) hasViews.internalFindViewById(R.id.tv_collection_method_no));
    totalPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_total_price));
    exchangeRateText = ((TextView) hasViews.internalFindViewById(R.id.tv_exchange_rate));
    pieBankTipText = ((TextView) hasViews.internalFindViewById(R.id.tv_pie_bank_tip));
    accountNameTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name_title));
    accountNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
    parentCoinFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_parent_coin_fee));
    coinFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_fee));
    selectCurrencyText = ((TextView) hasViews.internalFindViewById(R.id.tv_select_currency));
    rulesText = ((TextView) hasViews.internalFindViewById(R.id.tv_rules));
    coinPayTypeText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_pay_type));
    riskTipText = ((TextView) hasViews.internalFindViewById(R.id.tv_risk_tip));
    currencyBalanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_currency_balance));
    bithdOmniFeeTipText = ((TextView) hasViews.internalFindViewById(R.id.tv_bithd_omni_fee_tip));
    trxPurchaseText = ((TextView) hasViews.internalFindViewById(R.id.tv_trx_purchase));
    buyButton = ((Button) hasViews.internalFindViewById(R.id.btn_buy));
    sellButton = ((Button) hasViews.internalFindViewById(R.id.btn_sell));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    currencyAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_currency));
    faitAmountView = ((CurrencyAmountView) hasViews.internalFindViewById(R.id.cav_fait));
    currencyEditText = ((EditText) hasViews.internalFindViewById(R.id.et_currency));
    faitEditText = ((EditText) hasViews.internalFindViewById(R.id.et_fait));
    paymentMethodLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_payment_method));
    collectionMethodLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_collection_method));
    balanceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_balance));
    minersFeeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_miners_fee));
    eosAccountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_eos_account));
    txFeeOptionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_tx_fee_option));
    coinPayTypeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_coin_pay_type));
    selectCoinPayTypeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_select_coin_pay_type));
    currencyBalanceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_currency_balance));
    trxPurchaseLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_trx_purchase));
    alipaySelectImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_alipay_select));
    bankCardSelectImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_bank_card_select));
    feeQuestionImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_fee_question));
    coinPayTypeArrowImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_coin_pay_type_arrow));
    coinPayTypeImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_coin_pay_type));
    pieWalletImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_pie_wallet));
    pieBankImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_pie_bank));
    trxPurchaseQuestionImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_trx_purchase_question));
    selectCollectionMethodLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_select_collection_method));
    selectCurrencyLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_select_currency));
    ruleSelectBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_rule_select));
    trxPurchaseBox = ((CheckBox) hasViews.internalFindViewById(R.id.cb_trx_purchase));
    // bottomShadowView is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    bottomShadowView = hasViews.internalFindViewById(R.id.v_bottom_shadow);
    swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    // These views only need a click handler, so they are kept in locals and not in fields.
    View view_all_sell = hasViews.internalFindViewById(R.id.btn_all_sell);
    View view_all_buy = hasViews.internalFindViewById(R.id.btn_all_buy);
    View view_iv_doubt = hasViews.internalFindViewById(R.id.iv_doubt);
    View view_ll_alipay = hasViews.internalFindViewById(R.id.ll_alipay);
    View view_ll_bank_card = hasViews.internalFindViewById(R.id.ll_bank_card);
    View view_iv_total_question = hasViews.internalFindViewById(R.id.iv_total_question);
    View view_iv_miners_fee_question = hasViews.internalFindViewById(R.id.iv_miners_fee_question);
    View view_iv_fee_option_question = hasViews.internalFindViewById(R.id.iv_fee_option_question);
    View view_v_current_coin_pay_type = hasViews.internalFindViewById(R.id.v_current_coin_pay_type);
    View view_v_pie_wallet = hasViews.internalFindViewById(R.id.v_pie_wallet);
    View view_v_pie_bank = hasViews.internalFindViewById(R.id.v_pie_bank);
    // Each handler is attached only when its view was found. A layout without an id silently skips
    // that handler.
    if (coinText!= null) {
      coinText.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener calls the activity method on each tap, and the method runs on the main
          // thread where clicks are delivered.
          InstantTradeActivity_.this.showCoinSelector();
        }
      });
    }
    if (exchangeRateText!= null) {
      exchangeRateText.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showExchangeRateDetail();
        }
      });
    }
    if (sellButton!= null) {
      sellButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.onSellClicked();
        }
      });
    }
    if (buyButton!= null) {
      buyButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.onBuyClicked();
        }
      });
    }
    if (view_all_sell!= null) {
      view_all_sell.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.fillAllSell();
        }
      });
    }
    if (view_all_buy!= null) {
      view_all_buy.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.fillAllBuy();
        }
      });
    }
    if (view_iv_doubt!= null) {
      view_iv_doubt.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showDoubtTip();
        }
      });
    }
    if (view_ll_alipay!= null) {
      view_ll_alipay.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.selectAlipay();
        }
      });
    }
    if (view_ll_bank_card!= null) {
      view_ll_bank_card.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.selectBankCard();
        }
      });
    }
    if (collectionMethodLayout!= null) {
      collectionMethodLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showCollectionMethods();
        }
      });
    }
    if (selectCurrencyLayout!= null) {
      selectCurrencyLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // This is the only handler that passes the clicked view on, here to
          // showCurrencySelector.
          InstantTradeActivity_.this.showCurrencySelector(view);
        }
      });
    }
    if (view_iv_total_question!= null) {
      view_iv_total_question.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showTotalTip();
        }
      });
    }
    if (feeQuestionImage!= null) {
      feeQuestionImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showFeeTip();
        }
      });
    }
    if (view_iv_miners_fee_question!= null) {
      view_iv_miners_fee_question.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showMinersFeeTip();
        }
      });
    }
    if (view_iv_fee_option_question!= null) {
      view_iv_fee_option_question.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showFeeOptionTip();
        }
      });
    }
    if (view_v_current_coin_pay_type!= null) {
      view_v_current_coin_pay_type.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showCoinPayTypes();
        }
      });
    }
    if (view_v_pie_wallet!= null) {
      view_v_pie_wallet.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.selectPieWallet();
        }
      });
    }
    if (view_v_pie_bank!= null) {
      view_v_pie_bank.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.selectPieBank();
        }
      });
    }
    // A click listener fires on user taps. Calling setChecked on the box from code does not reach
    // onRuleChecked.
    if (ruleSelectBox!= null) {
      ruleSelectBox.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.onRuleChecked();
        }
      });
    }
    if (rulesText!= null) {
      rulesText.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showRules();
        }
      });
    }
    if (parentCoinFeeText!= null) {
      parentCoinFeeText.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showParentCoinFee();
        }
      });
    }
    if (coinFeeText!= null) {
      coinFeeText.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showCoinFee();
        }
      });
    }
    if (confirmButton!= null) {
      confirmButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.onConfirmClicked();
        }
      });
    }
    if (eosAccountLayout!= null) {
      eosAccountLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showEosAccount();
        }
      });
    }
    // Like the rule box, this box calls its handler only for taps and not for checked state
    // changed from code.
    if (trxPurchaseBox!= null) {
      trxPurchaseBox.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.onTrxPurchaseChecked();
        }
      });
    }
    if (trxPurchaseQuestionImage!= null) {
      trxPurchaseQuestionImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          InstantTradeActivity_.this.showTrxPurchaseTip();
        }
      });
    }
    // initListeners runs last, so it finds every view field already assigned. onViewChanged runs
    // on each setContentView call, so the bindings and initListeners both repeat each time content
    // is set.
    initListeners();
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    // Stores the bean under its class. getBean for the same class then returns this instance.
    beanMap_.put(beanClass, bean);
  }

  @Override
  public void fetchTradeLimit() {
    // The trade limit is fetched on a background task, with any Throwable passed to the default
    // handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.fetchTradeLimit();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void confirmCreateOrder(final RenRenBitPriceService.InstantCreateOrderInfo orderInfo, final Runnable createOrder, final String from) {
    // Always posts, even from the main thread, so the confirmation step starts after the caller
    // returns. The createOrder Runnable and the from string are forwarded untouched.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        InstantTradeActivity_.super.confirmCreateOrder(orderInfo,createOrder,from);
      }
    }, 0L);
  }

  @Override
  public void fetchExchangeRate() {
    // The exchange rate fetch runs in the background, and this method returns before any rate
    // arrives.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.fetchExchangeRate();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after super inflates the layout, so onViewChanged's lookups see the new hierarchy
    // and not the old one.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    // The same rebinding follows when content is set from a View instead of a layout id.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    // The layout params are passed through, and the notifier fires after the view is attached.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // The new intent replaces the old one before the extras are read again. A key absent from the
    // new intent keeps its old value, so an intent with only instantCoinCode leaves isBuy and
    // amount unchanged.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void showErrorMessage(final String msg) {
    // Always posts, so the background tasks here can call it, and the message handling runs on the
    // main thread after the caller returns.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        InstantTradeActivity_.super.showErrorMessage(msg);
      }
    }, 0L);
  }

  @Override
  public void signAndSend(final BigInteger amount, final TxService.TxSigningInfo txSigningInfo, final Runnable callback) {
    // The amount, signing info and callback are forwarded to a background run in the same order.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          InstantTradeActivity_.super.signAndSend(amount,txSigningInfo,callback);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onTickerChanged(final InstantTicker ticker) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onTickerChanged(ticker);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onTickerChanged(ticker);
        }
      }, 0L);
    }
  }

  @Override
  public void onCoinSelected(final String newCoinCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onCoinSelected(newCoinCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.onCoinSelected(newCoinCode);
        }
      }, 0L);
    }
  }

  @Override
  public void updateUnitPrice(final String holethOrderAccount, final long nonce) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateUnitPrice(holethOrderAccount,nonce);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          InstantTradeActivity_.super.updateUnitPrice(holethOrderAccount,nonce);
        }
      }, 0L);
    }
  }

  /**
   * Called from onCreate before super.onCreate. The registration depends on the notifier swap done
   * just before this call.
   */
  public final void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier is current. During onCreate that is viewChangedNotifier_,
    // and this is what lets setContentView reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The input-method manager is fetched once here and kept in the superclass field for later
    // use.
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    // Reading the extras here fills isBuy, amount and instantCoinCode before the superclass
    // onCreate runs.
    readIntentExtras();
  }

}
