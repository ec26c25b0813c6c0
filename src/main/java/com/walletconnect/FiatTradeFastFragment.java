/*
 * Subclasses InstantTradeFragment so that each overridden call runs on a chosen thread.
 * Display-side methods call the superclass at once when already on the main thread, and otherwise
 * queue that call to the main thread. The remaining overrides always hand the superclass call to
 * BackgroundExecutor and return before it runs. View binding follows the lifecycle in a fixed
 * order: onCreate makes this fragment's notifier current while initComponents registers the
 * listener, onCreateView stores the root view, and onViewCreated fires onViewChanged, which looks
 * up views, wires click handlers and then calls onViewsReady. onDestroyView clears the root view
 * and every bound view field.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.RenRenBitPriceService;
import com.melrofen.api.result.InstantTicker;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.InstantTrxOrderAddress;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.fiattrade.FiatTradeFastTicker;
import com.melrofen.model.fiattrade.FiatTradePaymentMethod;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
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
 * Runs the base fragment's UI methods on the main thread and its background methods on
 * BackgroundExecutor, and binds the views of the layout.
 */
public final class FiatTradeFastFragment extends InstantTradeFragment implements BeanHolder, HasViews, OnViewChangedListener {
   /**
    * Root of the inflated layout. It is set in onCreateView and cleared in onDestroyView.
    * internalFindViewById searches only under it, so every lookup returns null while it is null.
    */
   public View rootView;
   /**
    * One notifier per fragment instance. onCreate makes it current just long enough for
    * initComponents to register this fragment, and onViewCreated later fires it so that
    * onViewChanged runs once the view tree exists.
    */
   public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
   /**
    * Backs getBean and putBean with one object per class key. A second put under the same class
    * replaces the first, and a key that was never put reads as null.
    */
   public final Map<Class<?>, Object> beanMap = new HashMap<>();

   /**
    * Compares the current thread with the main looper's thread. On the main thread the superclass
    * runs synchronously before this returns. From any other thread the call is queued with an
    * empty id and zero delay, and this method returns before it runs.
    */
   @Override
   public void setupCurrencyInputs() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setupCurrencyInputs();
      } else {
         // The Runnable calls FiatTradeFastFragment.super, so the queued work goes straight to the
         // base implementation and does not re-enter this override and its thread check.
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.setupCurrencyInputs();
            }
         }, 0L);
      }
   }

   /**
    * The balances list is captured by reference in the queued task. Changes the caller makes to
    * that list before the main thread runs the task are therefore visible to the superclass. The
    * boolean is captured as a copy.
    */
   @Override
   public void applyBankBalances(final ArrayList<CoinAssetsBalance> balances, final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.applyBankBalances(balances, flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.applyBankBalances(balances, flag);
            }
         }, 0L);
      }
   }

   /**
    * Called on the main thread, the superclass sees the list before this returns. Called from a
    * worker thread, it sees the list only after the worker has already moved on.
    */
   @Override
   public void applyWalletBalances(final List<UserService.CoinBalance> balances) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.applyWalletBalances(balances);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.applyWalletBalances(balances);
            }
         }, 0L);
      }
   }

   /**
    * All four arguments are final so the anonymous Runnable can capture them. The BigInteger
    * amount cannot change, but the methods list is still shared with the caller.
    */
   @Override
   public void showPaymentMethodChooser(final boolean flag, final ArrayList<FiatTradePaymentMethod> methods, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showPaymentMethodChooser(flag, methods, amount, number);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showPaymentMethodChooser(flag, methods, amount, number);
            }
         }, 0L);
      }
   }

   /**
    * The runnable argument is passed unchanged to the superclass. This override neither runs it
    * nor decides which thread it will run on.
    */
   @Override
   public void showCreateOrderConfirm(final RenRenBitPriceService.InstantCreateOrderInfo orderInfo, final Runnable runnable, final String text) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showCreateOrderConfirm(orderInfo, runnable, text);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showCreateOrderConfirm(orderInfo, runnable, text);
            }
         }, 0L);
      }
   }

   /**
    * From a worker thread, the message is handed to the superclass later on the main thread
    * instead of on the worker, so a background failure can be reported through this method.
    */
   @Override
   public void showErrorMessage(final String message) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showErrorMessage(message);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showErrorMessage(message);
            }
         }, 0L);
      }
   }

   /**
    * When reached from a BackgroundExecutor task, the current thread is not the main thread, so
    * the ticker list and flag are queued. A caller already on the main thread gets the superclass
    * call inline.
    */
   @Override
   public void applyFastTickers(final List<FiatTradeFastTicker> tickers, final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.applyFastTickers(tickers, flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.applyFastTickers(tickers, flag);
            }
         }, 0L);
      }
   }

   /**
    * Same dispatch as the other display methods. The message string is immutable, so queuing it
    * carries no risk of later edits.
    */
   @Override
   public void showFaceIdAlert(final String message) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showFaceIdAlert(message);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showFaceIdAlert(message);
            }
         }, 0L);
      }
   }

   /**
    * The long value is captured as a primitive copy when the task is created, so later changes by
    * the caller cannot reach the queued call.
    */
   @Override
   public void showKycFaceIdAlert(final String message, final long value) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showKycFaceIdAlert(message, value);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showKycFaceIdAlert(message, value);
            }
         }, 0L);
      }
   }

   /**
    * Applies a ticker on the main thread. A call from a worker returns at once, and the superclass
    * runs after any messages already waiting on the main looper.
    */
   @Override
   public void applyTicker(final InstantTicker ticker, final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.applyTicker(ticker, flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.applyTicker(ticker, flag);
            }
         }, 0L);
      }
   }

   /**
    * Both branches pass the ten arguments in the same order. A reordering in only one branch would
    * appear only on that thread path, so the two calls must be kept in step.
    */
   @Override
   public void showTradeConfirm(final boolean flag, final BigInteger amount, final BigInteger secondAmount, final BigInteger thirdAmount, final int number, final AdPrice.PaymentMethod paymentMethod, final boolean secondFlag, final TxService.TxSigningInfo signingInfo, final String text, final boolean thirdFlag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showTradeConfirm(flag, amount, secondAmount, thirdAmount, number, paymentMethod, secondFlag, signingInfo, text, thirdFlag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showTradeConfirm(flag, amount, secondAmount, thirdAmount, number, paymentMethod, secondFlag, signingInfo, text, thirdFlag);
            }
         }, 0L);
      }
   }

   /**
    * Takes no arguments, so the queued call works from whatever state the superclass finds when
    * the main thread reaches it, not from the state at the time of posting.
    */
   @Override
   public void updatePrice() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updatePrice();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updatePrice();
            }
         }, 0L);
      }
   }

   /**
    * Can be called at the end of background work. From a worker thread, the superclass call is
    * queued after messages the main thread already has pending.
    */
   @Override
   public void stopRefreshing() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.stopRefreshing();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.stopRefreshing();
            }
         }, 0L);
      }
   }

   /**
    * The runnable goes to the superclass on the main thread. What running it under a guard means
    * is decided there, not in this override.
    */
   @Override
   public void runGuarded(final Runnable runnable) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.runGuarded(runnable);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.runGuarded(runnable);
            }
         }, 0L);
      }
   }

   /**
    * The boolean and the order reference are captured as they are at call time. The superclass
    * receives the same order object on the main thread.
    */
   @Override
   public void onOrderCreated(final boolean flag, final InstantOrder order) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onOrderCreated(flag, order);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onOrderCreated(flag, order);
            }
         }, 0L);
      }
   }

   /**
    * Without arguments. Posted from a worker, it runs once the main looper reaches it, which can
    * be after the calling thread has finished.
    */
   @Override
   public void onTradeVerified() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onTradeVerified();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onTradeVerified();
            }
         }, 0L);
      }
   }

   /**
    * Background dispatch: the task has an empty id, zero delay and an empty serial, and this
    * method returns at once, even when the caller is already a worker. Any result must come back
    * through later calls rather than a return value.
    */
   @Override
   public void fetchTickers(final boolean flag, final BigInteger amount, final int number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.fetchTickers(flag, amount, number);
            } catch (Throwable t) {
               // Any Throwable from the superclass is passed to the process-wide default handler,
               // so a failure is not absorbed silently by the executor.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The long value is copied into the task and the transaction reference is captured. Both reach
    * the superclass on an executor thread.
    */
   @Override
   public void submitTrxOrder(final Protocol$Transaction transaction, final long value) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.submitTrxOrder(transaction, value);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * onActivityResult calls this with request code 121. Because activity results arrive on the
    * main thread, that path runs the superclass inline.
    */
   @Override
   public void onEosAccountResult(final int resultCode) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onEosAccountResult(resultCode);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onEosAccountResult(resultCode);
            }
         }, 0L);
      }
   }

   /**
    * Forwards eight arguments, including protobuf transaction and account messages and a
    * ByteString, to the superclass on an executor thread in the same order they were received.
    */
   @Override
   public void sendTronTx(final InstantTrxOrderAddress address, final BigInteger amount, final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNet, final boolean flag, final ByteString bytes, final String text, final String secondText) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.sendTronTx(address, amount, transaction, accountNet, flag, bytes, text, secondText);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * A worker thread can call this to toggle the button state. The change is queued to the main
    * thread rather than made from the worker.
    */
   @Override
   public void setButtonEnabled(final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setButtonEnabled(flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.setButtonEnabled(flag);
            }
         }, 0L);
      }
   }

   /**
    * Must run while this.notifier is current and before super.onCreate, because registration
    * attaches this fragment to whichever notifier is current at that moment. It also needs an
    * attached activity, since both the preferences object and the system service are obtained
    * through getActivity().
    */
   public final void initComponents(Bundle savedInstanceState) {
      // The preferences object is built from the hosting activity, so it is bound to that
      // activity's context.
      this.prefs = new AppPreferences_(this.getActivity());
      // Registration goes to the currently installed notifier, which onCreate has just set to this
      // fragment's own notifier.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // "input_method" is the system service name that maps to InputMethodManager, so the cast
      // holds only for that name.
      this.inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
   }

   /**
    * Forwards the fee selection flag to the superclass on the main thread. The flag is captured as
    * a copy.
    */
   @Override
   public void setFeeSelected(final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setFeeSelected(flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.setFeeSelected(flag);
            }
         }, 0L);
      }
   }

   /**
    * Unchecked cast: returns whatever is stored under the class key, typed as T, or null when
    * nothing was put under that key.
    */
   @Override
   public <T> T getBean(Class<T> key) {
      return (T) this.beanMap.get(key);
   }

   /**
    * Same main-thread dispatch as updatePrice and updateFiatPrice. Each call is queued separately,
    * so two worker calls produce two superclass runs.
    */
   @Override
   public void updateCryptoPrice() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updateCryptoPrice();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updateCryptoPrice();
            }
         }, 0L);
      }
   }

   /**
    * Serves onViewChanged through HasViews. Returns null before onCreateView, after onDestroyView,
    * or when the id is not in the tree. The explicit casts in onViewChanged throw
    * ClassCastException if a layout id belongs to a different widget type.
    */
   @Override
   public <T extends View> T internalFindViewById(int id) {
      View view = this.rootView;
      return view == null ? null : view.findViewById(id);
   }

   /**
    * The Integer argument is boxed and may be null. It is forwarded as is, with no unboxing in
    * this override.
    */
   @Override
   public void fetchOrderAccount(final boolean flag, final BigInteger amount, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.fetchOrderAccount(flag, amount, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Takes no arguments, so the superclass works from the fragment's fields as they are when the
    * executor thread runs, which can be later than the call.
    */
   @Override
   public void sendTrxTransaction() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.sendTrxTransaction();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The three BigInteger amounts, the int and the payment method are captured at call time and
    * forwarded in order on an executor thread.
    */
   @Override
   public void createOrderAsync(final BigInteger amount, final BigInteger secondAmount, final BigInteger thirdAmount, final int number, final AdPrice.PaymentMethod paymentMethod) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.createOrderAsync(amount, secondAmount, thirdAmount, number, paymentMethod);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * From a worker thread the label update is queued. On the main thread it runs before this
    * returns.
    */
   @Override
   public void updateAddressLabel() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updateAddressLabel();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updateAddressLabel();
            }
         }, 0L);
      }
   }

   /**
    * Starts one background task per call and returns immediately. The amount is captured when the
    * task is created.
    */
   @Override
   public void createCoinOrder(final BigInteger amount) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.createCoinOrder(amount);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Same dispatch pattern as updateCryptoPrice. The superclass always runs on the main thread,
    * either inline or later.
    */
   @Override
   public void updateFiatPrice() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updateFiatPrice();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updateFiatPrice();
            }
         }, 0L);
      }
   }

   /**
    * Each call starts its own executor task. This override does not merge or drop repeated calls.
    */
   @Override
   public void submitOrder() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.submitOrder();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Routes the notification to the main thread. Without arguments, it depends only on fragment
    * state when it runs.
    */
   @Override
   public void onDetectKeyError() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onDetectKeyError();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onDetectKeyError();
            }
         }, 0L);
      }
   }

   /**
    * The boxed Integer may be null and is passed unchanged. The superclass runs off the main
    * thread.
    */
   @Override
   public void signAndSend(final TxService.TxSigningInfo signingInfo, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.signAndSend(signingInfo, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The string, amount and int are captured, then applied by the superclass on the main thread.
    */
   @Override
   public void updateBalanceView(final String text, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updateBalanceView(text, amount, number);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updateBalanceView(text, amount, number);
            }
         }, 0L);
      }
   }

   /**
    * Hands the superclass call to the executor. Any exception goes to the default uncaught
    * handler, as in the other background overrides.
    */
   @Override
   public void submitOrderAsync() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.submitOrderAsync();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The runnable is forwarded to the superclass on an executor thread. Which thread eventually
    * runs it is decided there.
    */
   @Override
   public void resolvePaymentAsync(final Runnable runnable, final String text) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.resolvePaymentAsync(runnable, text);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Queued from workers, inline on the main thread.
    */
   @Override
   public void showAcceptStatus() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showAcceptStatus();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showAcceptStatus();
            }
         }, 0L);
      }
   }

   /**
    * Background load. Returns before any balance is read.
    */
   @Override
   public void loadBalance() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.loadBalance();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The long and int are copied into the task, while the amount and text references are shared
    * with the caller.
    */
   @Override
   public void sendBitHdTx(final BigInteger amount, final long value, final String text, final int number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.sendBitHdTx(amount, value, text, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The only dispatch method that also checks for an attached activity. When the fragment is
    * detached, the update is skipped without any notice.
    */
   @Override
   public void updateWalletBalance(final String text, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         if (this.getActivity() != null) {
            super.updateWalletBalance(text, amount, number);
         }
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               // Checked when the queued task runs, not when it was posted, because the fragment
               // can detach in between.
               if (FiatTradeFastFragment.this.getActivity() != null) {
                  FiatTradeFastFragment.super.updateWalletBalance(text, amount, number);
               }

            }
         }, 0L);
      }

   }

   /**
    * Unlike updateWalletBalance, there is no activity check here, so the superclass runs even when
    * the fragment is detached.
    */
   @Override
   public void updateBalanceText(final String text, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updateBalanceText(text, amount, number);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updateBalanceText(text, amount, number);
            }
         }, 0L);
      }
   }

   /**
    * Starts one executor task per call, with no arguments captured.
    */
   @Override
   public void refreshTickers() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.refreshTickers();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The flag is captured as a copy. The superclass receives it on an executor thread.
    */
   @Override
   public void loadTickers(final boolean flag) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.loadTickers(flag);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The boxed Long and Integer may be null and are forwarded without unboxing. The primitive long
    * is copied into the task.
    */
   @Override
   public void createSignedOrder(final long value, final String text, final Long secondValue, final String secondText, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.createSignedOrder(value, text, secondValue, secondText, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Background refresh that returns at once. A failure goes to the default uncaught handler.
    */
   @Override
   public void refreshBalances() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.refreshBalances();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Shows the failure on the main thread, whether this is called from the main thread or from a
    * worker.
    */
   @Override
   public void showAddressValidationFail() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showAddressValidationFail();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showAddressValidationFail();
            }
         }, 0L);
      }
   }

   /**
    * Captures the amount, the long and the text, and runs the superclass on an executor thread.
    */
   @Override
   public void sendTxBitHd(final BigInteger amount, final long value, final String text) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.sendTxBitHd(amount, value, text);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The account object and the amount are shared references, and the boxed Integer may be null.
    * All are forwarded in order.
    */
   @Override
   public void sendEosOrder(final boolean flag, final InstantOrderAccount account, final BigInteger amount, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.sendEosOrder(flag, account, amount, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The flag is captured as a copy. The load runs off the main thread.
    */
   @Override
   public void loadBalances(final boolean flag) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.loadBalances(flag);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Usually reached from a click on the main thread, where the superclass runs inline.
    */
   @Override
   public void onRateToggleClick() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onRateToggleClick();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onRateToggleClick();
            }
         }, 0L);
      }
   }

   /**
    * Captures the flag, amount, int and payment method, and starts a separate task for each call.
    */
   @Override
   public void createFastOrder(final boolean flag, final BigInteger amount, final int number, final AdPrice.PaymentMethod paymentMethod) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.createFastOrder(flag, amount, number, paymentMethod);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The order object is passed to the superclass on the main thread.
    */
   @Override
   public void onMultisigOrderCreated(final MultisigOrder order) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onMultisigOrderCreated(order);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onMultisigOrderCreated(order);
            }
         }, 0L);
      }
   }

   /**
    * The flag is captured as a copy, and the superclass runs on an executor thread.
    */
   @Override
   public void loadRenRenTicker(final boolean flag) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.loadRenRenTicker(flag);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Background check that returns before any result is known.
    */
   @Override
   public void checkPendingOrder() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.checkPendingOrder();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Every result reaches the superclass first. Only request code 121 is also routed to
    * onEosAccountResult, which receives the result code but not the Intent.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 121) {
         this.onEosAccountResult(resultCode);
      }

   }

   /**
    * Order matters here: install this fragment's notifier, register through initComponents, run
    * the superclass onCreate, then restore the previous notifier.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // replaceNotifier returns the notifier that was current, so it can be put back afterward.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      this.initComponents(savedInstanceState);
      super.onCreate(savedInstanceState);
      // Restoring the previous notifier keeps registrations made after this point from landing in
      // this fragment's notifier.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   /**
    * Prefers a view returned by the superclass and inflates the fragment's own layout only when
    * that view is null.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      if (this.rootView == null) {
         // attachToRoot is false because the fragment manager adds the returned view to the
         // container itself.
         this.rootView = inflater.inflate(R.layout.fragment_fiat_trade_fast, container, false);
      }

      return this.rootView;
   }

   /**
    * The superclass runs before the fields are cleared, so it can still reach the views while it
    * tears down.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // From here on internalFindViewById returns null. Tasks queued to the main thread that run
      // later will see these view fields as null.
      this.rootView = null;
      this.coinList = null;
      this.refreshLayout = null;
      this.buyTab = null;
      this.sellTab = null;
      this.submitButton = null;
      this.actionTitle = null;
      this.priceHint = null;
      this.addressLabel = null;
      this.addressValue = null;
      this.rateToggleView = null;
      this.errorText = null;
      this.priceText = null;
      this.tradeTypeText = null;
      this.payTypeText = null;
      this.balanceView = null;
      this.balanceLabel = null;
      this.balanceHint = null;
      this.scrollUpIcon = null;
      this.pieWalletIcon = null;
      this.pieBankIcon = null;
      this.arrowIcon = null;
      this.feeTipIcon = null;
      this.helpIcon = null;
      this.scrollDownIcon = null;
      this.headerLayout = null;
      this.cryptoLayout = null;
      this.sellLayout = null;
      this.addressLayout = null;
      this.fiatLayout = null;
      this.detailLayout = null;
      this.buyTabLayout = null;
      this.bottomFrame = null;
      this.amountLabel = null;
      this.amountValue = null;
      this.amountValueAlt = null;
      this.dividerBottom = null;
      this.divider = null;
      this.dividerTop = null;
      this.feeLabel = null;
      this.feeCoinView = null;
      this.feeAmountView = null;
      this.rulesView = null;
      this.actionTitleView = null;
      this.riskView = null;
      this.agreeCheckBox = null;
      this.amountInput = null;
      this.fiatAmountInput = null;
      this.amountEdit = null;
      this.fiatEdit = null;
   }

   /**
    * Reached when onViewCreated fires the notifier. rootView is already set, so every lookup below
    * searches the new view tree.
    */
   @Override
   public void onViewChanged(HasViews views) {
      // Each lookup is cast to the field's declared widget type and yields null when the id is
      // missing from the layout.
      this.coinList = (RecyclerView)views.internalFindViewById(R.id.rv_coins);
      this.refreshLayout = (SwipeRefreshLayout)views.internalFindViewById(R.id.refresher);
      this.buyTab = (Button)views.internalFindViewById(R.id.btn_buy);
      this.sellTab = (Button)views.internalFindViewById(R.id.btn_sell);
      this.submitButton = (Button)views.internalFindViewById(R.id.btn_confirm);
      this.actionTitle = (TextView)views.internalFindViewById(R.id.tv_amount_title);
      TextView coinText = (TextView)views.internalFindViewById(R.id.tv_coin);
      this.priceHint = (TextView)views.internalFindViewById(R.id.tv_sell_max);
      this.addressLabel = (TextView)views.internalFindViewById(R.id.tv_account_name_title);
      this.addressValue = (TextView)views.internalFindViewById(R.id.tv_account_name);
      this.rateToggleView = (TextView)views.internalFindViewById(R.id.tv_exchange_rate);
      this.errorText = (TextView)views.internalFindViewById(R.id.tv_alert);
      this.priceText = (TextView)views.internalFindViewById(R.id.tv_price);
      this.tradeTypeText = (TextView)views.internalFindViewById(R.id.tv_pay_way_title);
      this.payTypeText = (TextView)views.internalFindViewById(R.id.tv_selected_pay_way);
      TextView walletText = (TextView)views.internalFindViewById(R.id.tv_wallet);
      TextView pieBankText = (TextView)views.internalFindViewById(R.id.tv_pie_bank);
      this.balanceView = (TextView)views.internalFindViewById(R.id.tv_pie_bank_curreny_balance);
      this.balanceLabel = (TextView)views.internalFindViewById(R.id.tv_pie_bank_curreny_balance_title);
      this.balanceHint = (TextView)views.internalFindViewById(R.id.tv_pie_bank_curreny_deposit);
      this.scrollUpIcon = (ImageView)views.internalFindViewById(R.id.iv_more_coins);
      this.pieWalletIcon = (ImageView)views.internalFindViewById(R.id.iv_wallet_select);
      this.pieBankIcon = (ImageView)views.internalFindViewById(R.id.iv_pie_bank_select);
      this.arrowIcon = (ImageView)views.internalFindViewById(R.id.iv_selected_pay_way);
      this.feeTipIcon = (ImageView)views.internalFindViewById(R.id.iv_fee_question);
      this.helpIcon = (ImageView)views.internalFindViewById(R.id.iv_miners_fee_question);
      this.scrollDownIcon = (ImageView)views.internalFindViewById(R.id.iv_red_point);
      this.headerLayout = (LinearLayout)views.internalFindViewById(R.id.ll_pay_way);
      this.cryptoLayout = (LinearLayout)views.internalFindViewById(R.id.ll_pay_way_wallet);
      this.sellLayout = (LinearLayout)views.internalFindViewById(R.id.ll_miners_fee);
      this.addressLayout = (LinearLayout)views.internalFindViewById(R.id.ll_account);
      this.fiatLayout = (LinearLayout)views.internalFindViewById(R.id.ll_cny_pay_way);
      this.detailLayout = (LinearLayout)views.internalFindViewById(R.id.ll_choose_pay_way);
      this.buyTabLayout = (LinearLayout)views.internalFindViewById(R.id.ll_pie_bank_curreny_balance);
      this.bottomFrame = (FrameLayout)views.internalFindViewById(R.id.fl_pay_way_pie_bank);
      this.amountLabel = (TextView)views.internalFindViewById(R.id.tv_selected_pay_way_balance);
      this.amountValue = (TextView)views.internalFindViewById(R.id.tv_wallet_balance);
      this.amountValueAlt = (TextView)views.internalFindViewById(R.id.tv_pie_bank_balance);
      this.dividerBottom = views.internalFindViewById(R.id.v_pay_way_bottom);
      this.divider = views.internalFindViewById(R.id.v_pay_way_line);
      this.dividerTop = views.internalFindViewById(R.id.v_tx_fee_option);
      this.feeLabel = (TextView)views.internalFindViewById(R.id.tv_fee);
      this.feeCoinView = (TextView)views.internalFindViewById(R.id.tv_parent_coin_fee);
      this.feeAmountView = (TextView)views.internalFindViewById(R.id.tv_coin_fee);
      TextView minersFeeText = (TextView)views.internalFindViewById(R.id.tv_miners_fee);
      this.rulesView = (TextView)views.internalFindViewById(R.id.tv_rules);
      this.actionTitleView = (TextView)views.internalFindViewById(R.id.tv_confirm);
      this.riskView = (TextView)views.internalFindViewById(R.id.tv_risk_tip);
      this.agreeCheckBox = (CheckBox)views.internalFindViewById(R.id.cb_rule_select);
      this.amountInput = (CurrencyAmountView)views.internalFindViewById(R.id.cav_amount);
      this.fiatAmountInput = (CurrencyAmountView)views.internalFindViewById(R.id.cav_fiat);
      this.amountEdit = (EditText)views.internalFindViewById(R.id.et_amount);
      this.fiatEdit = (EditText)views.internalFindViewById(R.id.et_fiat);
      View orderView = views.internalFindViewById(R.id.tv_order);
      View feeOptionQuestionView = views.internalFindViewById(R.id.iv_fee_option_question);
      View useInstructionsView = views.internalFindViewById(R.id.tv_use_instructions);
      // A listener is attached only when its view was found. A missing id leaves that control
      // without a handler instead of failing.
      Button button = this.buyTab;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onBuyTabClick();
            }
         });
      }

      button = this.sellTab;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onSellTabClick();
            }
         });
      }

      ImageView image = this.scrollUpIcon;
      if (image != null) {
         image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onScrollHintClick();
            }
         });
      }

      LinearLayout layout = this.headerLayout;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onPayDetailClick();
            }
         });
      }

      layout = this.cryptoLayout;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onPieWalletClick();
            }
         });
      }

      FrameLayout frame = this.bottomFrame;
      if (frame != null) {
         frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onPieBankClick();
            }
         });
      }

      TextView textView = this.feeCoinView;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onFeeCoinClick();
            }
         });
      }

      textView = this.feeAmountView;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onTokenFeeClick();
            }
         });
      }

      CheckBox checkBox = this.agreeCheckBox;
      if (checkBox != null) {
         checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onAgreeClick();
            }
         });
      }

      textView = this.priceHint;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onAllAmountClick();
            }
         });
      }

      // The order, fee-option and instructions views are held only in locals, so they are wired
      // here and are not among the fields cleared in onDestroyView.
      if (orderView != null) {
         orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onMyOrdersClick();
            }
         });
      }

      ImageView questionImage = this.feeTipIcon;
      if (questionImage != null) {
         questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onFeeInfoClick();
            }
         });
      }

      questionImage = this.helpIcon;
      if (questionImage != null) {
         questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onMinerFeeInfoClick();
            }
         });
      }

      TextView depositText = this.balanceHint;
      if (depositText != null) {
         depositText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onBankAssetsClick();
            }
         });
      }

      if (feeOptionQuestionView != null) {
         feeOptionQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onOmniFeeClick();
            }
         });
      }

      if (useInstructionsView != null) {
         useInstructionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onHelpClick();
            }
         });
      }

      LinearLayout accountView = this.addressLayout;
      if (accountView != null) {
         accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onAddressClick();
            }
         });
      }

      textView = this.rateToggleView;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onRateClick();
            }
         });
      }

      button = this.submitButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onSubmitClick();
            }
         });
      }

      // Runs only after every field is assigned and every listener is attached, so onViewsReady
      // can rely on the bound views.
      this.onViewsReady();
   }

   /**
    * The superclass runs first, then the notifier triggers onViewChanged with this fragment as the
    * HasViews source.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.notifier.notifyViewChanged(this);
   }

   /**
    * Stores the value under its class key and replaces any earlier value for that key.
    */
   @Override
   public <T> void putBean(Class<T> key, T value) {
      this.beanMap.put(key, value);
   }
}
