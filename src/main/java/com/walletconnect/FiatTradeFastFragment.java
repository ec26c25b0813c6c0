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
    * Set in onCreateView and cleared in onDestroyView. internalFindViewById reads it, so lookups
    * fail with null outside that window.
    */
   public View rootView;
   /**
    * One notifier per fragment instance. It is made current only while onCreate runs, and it is
    * fired from onViewCreated.
    */
   public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
   public final Map<Class<?>, Object> beanMap = new HashMap<>();

   /**
    * On the main thread the base method runs at once and has finished when this returns. From any
    * other thread it is posted to the main thread with no delay, and this returns before it runs.
    * Every override that checks Looper.getMainLooper() follows this same rule.
    */
   @Override
   public void reloadData() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.reloadData();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.reloadData();
            }
         }, 0L);
      }
   }

   /**
    * When posted, the list is read when the task runs, not when it is queued. Changes the caller
    * makes to it in between will be visible to the base method.
    */
   @Override
   public void showCoinBalances(final ArrayList<CoinAssetsBalance> balances, final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showCoinBalances(balances, flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showCoinBalances(balances, flag);
            }
         }, 0L);
      }
   }

   @Override
   public void showCoinBalanceList(final List<UserService.CoinBalance> balances) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showCoinBalanceList(balances);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showCoinBalanceList(balances);
            }
         }, 0L);
      }
   }

   /**
    * All four arguments are captured as they are at the call; a later change to the caller's list
    * shows up only if the task has not yet run.
    */
   @Override
   public void showPaymentMethods(final boolean flag, final ArrayList<FiatTradePaymentMethod> methods, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showPaymentMethods(flag, methods, amount, number);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showPaymentMethods(flag, methods, amount, number);
            }
         }, 0L);
      }
   }

   /**
    * The order info, runnable and text all go to the base method unchanged, either at once or
    * after posting.
    */
   @Override
   public void createInstantOrder(final RenRenBitPriceService.InstantCreateOrderInfo orderInfo, final Runnable runnable, final String text) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.createInstantOrder(orderInfo, runnable, text);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.createInstantOrder(orderInfo, runnable, text);
            }
         }, 0L);
      }
   }

   @Override
   public void showError(final String message) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showError(message);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showError(message);
            }
         }, 0L);
      }
   }

   @Override
   public void showFastTickers(final List<FiatTradeFastTicker> tickers, final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showFastTickers(tickers, flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showFastTickers(tickers, flag);
            }
         }, 0L);
      }
   }

   @Override
   public void showAlert(final String message) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showAlert(message);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showAlert(message);
            }
         }, 0L);
      }
   }

   @Override
   public void showTimedMessage(final String message, final long value) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showTimedMessage(message, value);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showTimedMessage(message, value);
            }
         }, 0L);
      }
   }

   @Override
   public void showTicker(final InstantTicker ticker, final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showTicker(ticker, flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showTicker(ticker, flag);
            }
         }, 0L);
      }
   }

   /**
    * All ten arguments reach the base method in the same order they arrive here. The only thing
    * this override decides is the thread it runs on.
    */
   @Override
   public void sendSignedOrder(final boolean flag, final BigInteger amount, final BigInteger secondAmount, final BigInteger thirdAmount, final int number, final AdPrice.PaymentMethod paymentMethod, final boolean secondFlag, final TxService.TxSigningInfo signingInfo, final String text, final boolean thirdFlag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.sendSignedOrder(flag, amount, secondAmount, thirdAmount, number, paymentMethod, secondFlag, signingInfo, text, thirdFlag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.sendSignedOrder(flag, amount, secondAmount, thirdAmount, number, paymentMethod, secondFlag, signingInfo, text, thirdFlag);
            }
         }, 0L);
      }
   }

   @Override
   public void refreshPrice() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.refreshPrice();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.refreshPrice();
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
               FiatTradeFastFragment.super.showLoading();
            }
         }, 0L);
      }
   }

   /**
    * Called on the main thread, super.postTask runs directly. From another thread, the call to
    * super.postTask is itself first posted to the main thread.
    */
   @Override
   public void postTask(final Runnable runnable) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.postTask(runnable);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.postTask(runnable);
            }
         }, 0L);
      }
   }

   @Override
   public void updateOrderStatus(final boolean flag, final InstantOrder order) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.updateOrderStatus(flag, order);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.updateOrderStatus(flag, order);
            }
         }, 0L);
      }
   }

   @Override
   public void resetForm() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.resetForm();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.resetForm();
            }
         }, 0L);
      }
   }

   @Override
   public void estimateFee(final boolean flag, final BigInteger amount, final int number) {
      // This is always queued on BackgroundExecutor, even when called from the main thread, so it
      // returns before the base method starts. Anything thrown is handed to the default uncaught
      // exception handler rather than being dropped inside the executor. Every override that uses
      // BackgroundExecutor behaves the same way.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.estimateFee(flag, amount, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The transaction is handed to the base method on a background thread, and this returns before
    * any broadcast takes place.
    */
   @Override
   public void broadcastTransaction(final Protocol$Transaction transaction, final long value) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.broadcastTransaction(transaction, value);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void onPayWayChosen(final int resultCode) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.onPayWayChosen(resultCode);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.onPayWayChosen(resultCode);
            }
         }, 0L);
      }
   }

   /**
    * Every argument goes to the base method on a background thread. Exceptions from signing or
    * broadcasting reach the default handler, not the caller.
    */
   @Override
   public void signAndBroadcast(final InstantTrxOrderAddress address, final BigInteger amount, final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage accountNet, final boolean flag, final ByteString bytes, final String text, final String secondText) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.signAndBroadcast(address, amount, transaction, accountNet, flag, bytes, text, secondText);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void setCoinSelectionEnabled(final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setCoinSelectionEnabled(flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.setCoinSelectionEnabled(flag);
            }
         }, 0L);
      }
   }

   /**
    * getActivity must be non-null here. That holds when this is called from onCreate, since the
    * fragment is attached by then.
    */
   public final void initComponents(Bundle savedInstanceState) {
      this.appPreferences = new AppPreferences_(this.getActivity());
      // This registers with whichever notifier is current, and onCreate makes that this fragment's
      // own notifier for the duration of the call.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // "input_method" is the value behind Context.INPUT_METHOD_SERVICE, so the cast to
      // InputMethodManager matches what the system returns for it.
      this.inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
   }

   @Override
   public void setBuyMode(final boolean flag) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setBuyMode(flag);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.setBuyMode(flag);
            }
         }, 0L);
      }
   }

   /**
    * Returns null for a class that was never put. putBean ties the value's type to its key, so the
    * cast matches whatever putBean stored.
    */
   @Override
   public <T> T getBean(Class<T> key) {
      return (T) this.beanMap.get(key);
   }

   @Override
   public void loadWalletData() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.loadWalletData();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.loadWalletData();
            }
         }, 0L);
      }
   }

   /**
    * This returns null before onCreateView has run and after onDestroyView. That is why
    * onViewChanged checks each view for null before attaching a listener.
    */
   @Override
   public <T extends View> T internalFindViewById(int id) {
      View view = this.rootView;
      return view == null ? null : view.findViewById(id);
   }

   /**
    * number is an Integer and may be null. It is passed through as is, and this wrapper never
    * unboxes it.
    */
   @Override
   public void queryFee(final boolean flag, final BigInteger amount, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.queryFee(flag, amount, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void syncAccount() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.syncAccount();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void calculateSellAmount(final BigInteger amount, final BigInteger secondAmount, final BigInteger thirdAmount, final int number, final AdPrice.PaymentMethod paymentMethod) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.calculateSellAmount(amount, secondAmount, thirdAmount, number, paymentMethod);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void clearInputs() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.clearInputs();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.clearInputs();
            }
         }, 0L);
      }
   }

   @Override
   public void updateMinerFee(final BigInteger amount) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.updateMinerFee(amount);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void refreshTicker() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.refreshTicker();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.refreshTicker();
            }
         }, 0L);
      }
   }

   @Override
   public void cancelOrder() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.cancelOrder();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void resetPaymentState() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.resetPaymentState();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.resetPaymentState();
            }
         }, 0L);
      }
   }

   /**
    * number is an Integer and is passed on without unboxing, so a null reaches the base method as
    * null.
    */
   @Override
   public void confirmTransactionFee(final TxService.TxSigningInfo signingInfo, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.confirmTransactionFee(signingInfo, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void showAmountError(final String text, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showAmountError(text, amount, number);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showAmountError(text, amount, number);
            }
         }, 0L);
      }
   }

   /**
    * Queued on BackgroundExecutor, so a second call made before the first has finished starts its
    * own task.
    */
   @Override
   public void prepareOrder() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.prepareOrder();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The base method itself runs on a background thread. The runnable passed in is only handed to
    * it, and this wrapper does not run it.
    */
   @Override
   public void runTaskAsync(final Runnable runnable, final String text) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.runTaskAsync(runnable, text);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void showConfirmDialog() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirmDialog();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showConfirmDialog();
            }
         }, 0L);
      }
   }

   @Override
   public void loadMarketPrices() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.loadMarketPrices();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * The amount, value, text and number are captured at the call and are used when the background
    * task starts.
    */
   @Override
   public void createOrder(final BigInteger amount, final long value, final String text, final int number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.createOrder(amount, value, text, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Same dispatch as the other UI methods, except that the update is dropped when the fragment is
    * no longer attached to an activity.
    */
   @Override
   public void setAmount(final String text, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         if (this.getActivity() != null) {
            super.setAmount(text, amount, number);
         }
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               // The attachment is checked again inside the task because the fragment can be
               // detached between posting and running.
               if (FiatTradeFastFragment.this.getActivity() != null) {
                  FiatTradeFastFragment.super.setAmount(text, amount, number);
               }

            }
         }, 0L);
      }

   }

   @Override
   public void setFiatAmount(final String text, final BigInteger amount, final int number) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.setFiatAmount(text, amount, number);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.setFiatAmount(text, amount, number);
            }
         }, 0L);
      }
   }

   @Override
   public void fetchPayWays() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.fetchPayWays();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Queued on BackgroundExecutor, so the flag reaches the base method only after this has
    * returned.
    */
   @Override
   public void setRiskAccepted(final boolean flag) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.setRiskAccepted(flag);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * secondValue and number are boxed and are forwarded as they are, null included. value is a
    * primitive long, so it is never null.
    */
   @Override
   public void submitInstantOrder(final long value, final String text, final Long secondValue, final String secondText, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.submitInstantOrder(value, text, secondValue, secondText, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void refreshWallet() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.refreshWallet();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void showEmptyState() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showEmptyState();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showEmptyState();
            }
         }, 0L);
      }
   }

   @Override
   public void sendFeeTransaction(final BigInteger amount, final long value, final String text) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.sendFeeTransaction(amount, value, text);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * number is boxed and is passed through as is. The account and amount are also forwarded
    * without being checked here.
    */
   @Override
   public void updateAccountInfo(final boolean flag, final InstantOrderAccount account, final BigInteger amount, final Integer number) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.updateAccountInfo(flag, account, amount, number);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Queued on BackgroundExecutor, so the flag reaches the base method only after this has
    * returned.
    */
   @Override
   public void setAgreementChecked(final boolean flag) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.setAgreementChecked(flag);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void openInstructions() {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.openInstructions();
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.openInstructions();
            }
         }, 0L);
      }
   }

   @Override
   public void checkBalanceLimit(final boolean flag, final BigInteger amount, final int number, final AdPrice.PaymentMethod paymentMethod) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.checkBalanceLimit(flag, amount, number, paymentMethod);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   @Override
   public void showMultisigOrder(final MultisigOrder order) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showMultisigOrder(order);
      } else {
         UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
               FiatTradeFastFragment.super.showMultisigOrder(order);
            }
         }, 0L);
      }
   }

   /**
    * This is queued on BackgroundExecutor and not on the main thread, so the base method runs off
    * the UI thread.
    */
   @Override
   public void setLoadingVisible(final boolean flag) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.setLoadingVisible(flag);
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * Queued on BackgroundExecutor like setLoadingVisible, so the base method runs off the main
    * thread and this returns before it starts.
    */
   @Override
   public void dismissLoading() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               FiatTradeFastFragment.super.dismissLoading();
            } catch (Throwable t) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }

         }
      });
   }

   /**
    * super runs first for every request code. Only code 121 is forwarded, and only its result code
    * goes on to onPayWayChosen; the result Intent is not passed.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 121) {
         // This is called on the main thread here, so onPayWayChosen runs the base method directly
         // rather than posting it.
         this.onPayWayChosen(resultCode);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This fragment's own notifier is made current so that the listener registered in
      // initComponents goes to it and not to whatever notifier was active. The previous notifier
      // is put back after super.onCreate, so other components that are building views at the same
      // time keep theirs.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      // This runs before super.onCreate, so appPreferences and inputMethodManager are already set
      // when the base class's onCreate reads them.
      this.initComponents(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base class may supply a view of its own, and the layout is inflated only when it
      // returns null.
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      if (this.rootView == null) {
         // attachToRoot is false because the returned view is added to the container by the
         // fragment manager, not here.
         this.rootView = inflater.inflate(R.layout.fragment_fiat_trade_fast, container, false);
      }

      return this.rootView;
   }

   /**
    * The root and every bound view are cleared so the fragment holds no reference to the destroyed
    * hierarchy. Until the next onViewChanged these fields are null, and code in the base class
    * that runs in between must expect that.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.rootView = null;
      this.coinsRecyclerView = null;
      this.refresher = null;
      this.buyButton = null;
      this.sellButton = null;
      this.confirmButton = null;
      this.amountTitleText = null;
      this.sellMaxText = null;
      this.accountNameTitleText = null;
      this.accountNameText = null;
      this.exchangeRateText = null;
      this.alertText = null;
      this.priceText = null;
      this.payWayTitleText = null;
      this.selectedPayWayText = null;
      this.pieBankBalanceText = null;
      this.pieBankBalanceTitleText = null;
      this.pieBankDepositText = null;
      this.moreCoinsImage = null;
      this.walletSelectImage = null;
      this.pieBankSelectImage = null;
      this.selectedPayWayImage = null;
      this.feeQuestionImage = null;
      this.minersFeeQuestionImage = null;
      this.redPointImage = null;
      this.payWayLayout = null;
      this.walletPayWayLayout = null;
      this.minersFeeLayout = null;
      this.accountLayout = null;
      this.cnyPayWayLayout = null;
      this.choosePayWayLayout = null;
      this.pieBankBalanceLayout = null;
      this.pieBankPayWayFrame = null;
      this.selectedPayWayBalanceText = null;
      this.walletBalanceText = null;
      this.pieBankBalanceValueText = null;
      this.payWayBottomView = null;
      this.payWayLineView = null;
      this.txFeeOptionView = null;
      this.feeText = null;
      this.parentCoinFeeText = null;
      this.coinFeeText = null;
      this.rulesText = null;
      this.confirmText = null;
      this.riskTipText = null;
      this.ruleCheckBox = null;
      this.amountView = null;
      this.fiatView = null;
      this.amountEdit = null;
      this.fiatEdit = null;
   }

   /**
    * Binds each field to its view by id, wires click listeners to the base-class handlers and then
    * calls afterViews. A lookup yields null when the id is absent from the layout in use, and that
    * view then gets no listener.
    */
   @Override
   public void onViewChanged(HasViews views) {
      this.coinsRecyclerView = (RecyclerView)views.internalFindViewById(R.id.rv_coins);
      this.refresher = (SwipeRefreshLayout)views.internalFindViewById(R.id.refresher);
      this.buyButton = (Button)views.internalFindViewById(R.id.btn_buy);
      this.sellButton = (Button)views.internalFindViewById(R.id.btn_sell);
      this.confirmButton = (Button)views.internalFindViewById(R.id.btn_confirm);
      this.amountTitleText = (TextView)views.internalFindViewById(R.id.tv_amount_title);
      TextView coinText = (TextView)views.internalFindViewById(R.id.tv_coin);
      this.sellMaxText = (TextView)views.internalFindViewById(R.id.tv_sell_max);
      this.accountNameTitleText = (TextView)views.internalFindViewById(R.id.tv_account_name_title);
      this.accountNameText = (TextView)views.internalFindViewById(R.id.tv_account_name);
      this.exchangeRateText = (TextView)views.internalFindViewById(R.id.tv_exchange_rate);
      this.alertText = (TextView)views.internalFindViewById(R.id.tv_alert);
      this.priceText = (TextView)views.internalFindViewById(R.id.tv_price);
      this.payWayTitleText = (TextView)views.internalFindViewById(R.id.tv_pay_way_title);
      this.selectedPayWayText = (TextView)views.internalFindViewById(R.id.tv_selected_pay_way);
      TextView walletText = (TextView)views.internalFindViewById(R.id.tv_wallet);
      TextView pieBankText = (TextView)views.internalFindViewById(R.id.tv_pie_bank);
      this.pieBankBalanceText = (TextView)views.internalFindViewById(R.id.tv_pie_bank_curreny_balance);
      this.pieBankBalanceTitleText = (TextView)views.internalFindViewById(R.id.tv_pie_bank_curreny_balance_title);
      this.pieBankDepositText = (TextView)views.internalFindViewById(R.id.tv_pie_bank_curreny_deposit);
      this.moreCoinsImage = (ImageView)views.internalFindViewById(R.id.iv_more_coins);
      this.walletSelectImage = (ImageView)views.internalFindViewById(R.id.iv_wallet_select);
      this.pieBankSelectImage = (ImageView)views.internalFindViewById(R.id.iv_pie_bank_select);
      this.selectedPayWayImage = (ImageView)views.internalFindViewById(R.id.iv_selected_pay_way);
      this.feeQuestionImage = (ImageView)views.internalFindViewById(R.id.iv_fee_question);
      this.minersFeeQuestionImage = (ImageView)views.internalFindViewById(R.id.iv_miners_fee_question);
      this.redPointImage = (ImageView)views.internalFindViewById(R.id.iv_red_point);
      this.payWayLayout = (LinearLayout)views.internalFindViewById(R.id.ll_pay_way);
      this.walletPayWayLayout = (LinearLayout)views.internalFindViewById(R.id.ll_pay_way_wallet);
      this.minersFeeLayout = (LinearLayout)views.internalFindViewById(R.id.ll_miners_fee);
      this.accountLayout = (LinearLayout)views.internalFindViewById(R.id.ll_account);
      this.cnyPayWayLayout = (LinearLayout)views.internalFindViewById(R.id.ll_cny_pay_way);
      this.choosePayWayLayout = (LinearLayout)views.internalFindViewById(R.id.ll_choose_pay_way);
      this.pieBankBalanceLayout = (LinearLayout)views.internalFindViewById(R.id.ll_pie_bank_curreny_balance);
      this.pieBankPayWayFrame = (FrameLayout)views.internalFindViewById(R.id.fl_pay_way_pie_bank);
      this.selectedPayWayBalanceText = (TextView)views.internalFindViewById(R.id.tv_selected_pay_way_balance);
      this.walletBalanceText = (TextView)views.internalFindViewById(R.id.tv_wallet_balance);
      this.pieBankBalanceValueText = (TextView)views.internalFindViewById(R.id.tv_pie_bank_balance);
      this.payWayBottomView = views.internalFindViewById(R.id.v_pay_way_bottom);
      this.payWayLineView = views.internalFindViewById(R.id.v_pay_way_line);
      this.txFeeOptionView = views.internalFindViewById(R.id.v_tx_fee_option);
      this.feeText = (TextView)views.internalFindViewById(R.id.tv_fee);
      this.parentCoinFeeText = (TextView)views.internalFindViewById(R.id.tv_parent_coin_fee);
      this.coinFeeText = (TextView)views.internalFindViewById(R.id.tv_coin_fee);
      TextView minersFeeText = (TextView)views.internalFindViewById(R.id.tv_miners_fee);
      this.rulesText = (TextView)views.internalFindViewById(R.id.tv_rules);
      this.confirmText = (TextView)views.internalFindViewById(R.id.tv_confirm);
      this.riskTipText = (TextView)views.internalFindViewById(R.id.tv_risk_tip);
      this.ruleCheckBox = (CheckBox)views.internalFindViewById(R.id.cb_rule_select);
      this.amountView = (CurrencyAmountView)views.internalFindViewById(R.id.cav_amount);
      this.fiatView = (CurrencyAmountView)views.internalFindViewById(R.id.cav_fiat);
      this.amountEdit = (EditText)views.internalFindViewById(R.id.et_amount);
      this.fiatEdit = (EditText)views.internalFindViewById(R.id.et_fiat);
      // These three views are looked up only to attach listeners. They are not kept in fields, so
      // onDestroyView has nothing of them to clear.
      View orderView = views.internalFindViewById(R.id.tv_order);
      View feeOptionQuestionView = views.internalFindViewById(R.id.iv_fee_option_question);
      View useInstructionsView = views.internalFindViewById(R.id.tv_use_instructions);
      // Each listener forwards to a base-class handler with no arguments, and the clicked view is
      // ignored.
      Button button = this.buyButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onBuyClicked();
            }
         });
      }

      button = this.sellButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onSellClicked();
            }
         });
      }

      ImageView image = this.moreCoinsImage;
      if (image != null) {
         image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onMoreCoinsClicked();
            }
         });
      }

      LinearLayout layout = this.payWayLayout;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onPayWayClicked();
            }
         });
      }

      layout = this.walletPayWayLayout;
      if (layout != null) {
         layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onWalletPayWayClicked();
            }
         });
      }

      FrameLayout frame = this.pieBankPayWayFrame;
      if (frame != null) {
         frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onPieBankPayWayClicked();
            }
         });
      }

      TextView textView = this.parentCoinFeeText;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onParentCoinFeeClicked();
            }
         });
      }

      textView = this.coinFeeText;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onCoinFeeClicked();
            }
         });
      }

      // The rule checkbox uses a click listener and not a checked-change listener, so
      // onRuleChecked runs only on user clicks and not when the state is set from code.
      CheckBox checkBox = this.ruleCheckBox;
      if (checkBox != null) {
         checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onRuleChecked();
            }
         });
      }

      textView = this.sellMaxText;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onSellMaxClicked();
            }
         });
      }

      if (orderView != null) {
         orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onOrderClicked();
            }
         });
      }

      ImageView questionImage = this.feeQuestionImage;
      if (questionImage != null) {
         questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onFeeQuestionClicked();
            }
         });
      }

      questionImage = this.minersFeeQuestionImage;
      if (questionImage != null) {
         questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onMinersFeeQuestionClicked();
            }
         });
      }

      TextView depositText = this.pieBankDepositText;
      if (depositText != null) {
         depositText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onDepositClicked();
            }
         });
      }

      if (feeOptionQuestionView != null) {
         feeOptionQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onFeeOptionQuestionClicked();
            }
         });
      }

      if (useInstructionsView != null) {
         useInstructionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onUseInstructionsClicked();
            }
         });
      }

      LinearLayout accountView = this.accountLayout;
      if (accountView != null) {
         accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onAccountClicked();
            }
         });
      }

      textView = this.exchangeRateText;
      if (textView != null) {
         textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onExchangeRateClicked();
            }
         });
      }

      button = this.confirmButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               FiatTradeFastFragment.this.onConfirmClicked();
            }
         });
      }

      // This is called only after every field is bound and every listener is set, so afterViews
      // may use any of them.
      this.afterViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // This fires onViewChanged on this fragment. It has to come after onCreateView has stored
      // rootView, because otherwise every lookup in onViewChanged returns null and no field or
      // listener gets bound.
      this.notifier.notifyViewChanged(this);
   }

   /**
    * A second put under the same class replaces the earlier bean.
    */
   @Override
   public <T> void putBean(Class<T> key, T value) {
      this.beanMap.put(key, value);
   }
}
