/*
 * Runs most of the home page fragment's operations on the thread each one needs, then hands off to
 * the same method in HomePageFragment. View work goes to the Android main thread through
 * UiThreadExecutor, and loading, signing and sending work is queued on BackgroundExecutor. Most
 * wrappers skip the call when getActivity() is null, and they check again when the work actually
 * runs, so a detached fragment is not touched. The lifecycle overrides wire up the views: onCreate
 * installs this instance's notifier and registers this fragment with it, onCreateView keeps the
 * root view, onViewCreated fires onViewChanged to bind fields and click listeners, and
 * onDestroyView clears them again. onActivityResult sends results from started activities to
 * handlers chosen by request code.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.fragment.home.HomePageFragment;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinAsset;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.feed.Feed;
import com.melrofen.model.homepage.HomePageTool;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageFragmentViews
  extends HomePageFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this instance. onCreate makes it the current notifier while init_ registers
   * this fragment, and onViewCreated later uses it to trigger onViewChanged.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean registry behind BeanHolder. Keys are the exact Class objects passed to putBean, so a
   * lookup by a supertype or an interface of a stored bean returns null.
   */
  public final Map<Class<?> , Object> beans_ = new HashMap();
  /**
   * Root view returned by onCreateView. internalFindViewById searches under it and returns null
   * while it is null, which is the case before onCreateView and again after onDestroyView.
   */
  public View contentView_;

  /**
   * Main-thread wrapper. On the main thread, super runs synchronously before this returns. From
   * any other thread the call is posted with zero delay and this returns at once. Both paths skip
   * the call when getActivity() is null, and most UI wrappers below follow the same shape.
   */
  @Override
  public void refreshTools() {
    // The current thread is compared with the main Looper's thread, so a caller already on the
    // main thread avoids an extra hop and keeps its ordering with surrounding code.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshTools();
      }
    } else {
      // Suppose a loader thread posts this and the user leaves the screen before the post runs.
      // The activity is checked again inside the Runnable, so the call is dropped instead of
      // reaching a detached fragment.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            // Inside the anonymous Runnable, a plain refreshTools() would resolve to this override
            // and repeat the thread check. The qualified super call goes straight to
            // HomePageFragment's version.
            HomePageFragmentViews.super.refreshTools();
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshAccount uses the main-thread pattern. A caller on a background thread cannot assume the
   * account view has changed by the time this returns.
   */
  @Override
  public void refreshAccount() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshAccount();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshAccount();
          }
        }

      }, 0L);
    }
  }

  /**
   * updateImportStatus uses the same main-thread pattern. When called from a worker it only
   * schedules the update.
   */
  @Override
  public void updateImportStatus() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.updateImportStatus();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.updateImportStatus();
          }
        }

      }, 0L);
    }
  }

  /**
   * Background wrapper. The task is queued on BackgroundExecutor with zero delay, so this returns
   * before super runs. The activity check runs on the worker when the task starts, not on the
   * caller's thread.
   */
  @Override
  public void loadPassphraseRetrievalOrders() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadPassphraseRetrievalOrders();
          }
        } catch (Throwable e) {
          // Every Throwable, errors included, is sent explicitly to the default uncaught exception
          // handler. A failure in the super method is then reported the same way as one on any
          // other thread, instead of ending inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * checkSplitUser runs off the main thread with no activity check, so super runs even after the
   * fragment detaches. UI updates made from it belong in main-thread wrappers such as confirmSplit
   * or showSplitFeeNotEnough.
   */
  @Override
  public void checkSplitUser(final Coin coin) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.checkSplitUser(coin);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * signPrefix is captured as the same array reference the caller passed in. Changes the caller makes to
   * it before the task runs are visible to super.
   */
  @Override
  public void submitSplitSignatures(final String txid, final String result, final Coin coin, final String... signPrefix) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // txid, result and coin are captured as final at call time and passed on unchecked, so
          // null values reach super unchanged.
          HomePageFragmentViews.super.submitSplitSignatures(txid, result, coin, signPrefix);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * infos is captured by reference, so the task sees the list as it is when the task runs, not as
   * it was when signSplitTxs was called.
   */
  @Override
  public void signSplitTxs(final List<TxService.TxSigningInfo> infos, final Coin coin, final String... signPrefix) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.signSplitTxs(infos, coin, signPrefix);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadBatchTxCoins is queued without an activity check. super runs on the worker even if the
   * screen has gone.
   */
  @Override
  public void loadBatchTxCoins() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadBatchTxCoins();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * syncBithdBalance runs on the main thread. user is captured when called and used when the
   * posted task runs.
   */
  @Override
  public void syncBithdBalance(final User user) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.syncBithdBalance(user);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.syncBithdBalance(user);
          }
        }

      }, 0L);
    }
  }

  /**
   * ticket is passed through untouched, and this wrapper neither acquires nor releases it. When
   * getActivity() is null on the worker, super is skipped, and so is whatever super would have
   * done with ticket.
   */
  @Override
  public void loadCoinAsset(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadCoinAsset(ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * syncBithdCoinBalance takes a single CoinDetail and otherwise behaves like syncBithdBalance: it
   * runs on the main thread and is dropped when detached.
   */
  @Override
  public void syncBithdCoinBalance(final CoinDetail detail) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.syncBithdCoinBalance(detail);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.syncBithdCoinBalance(detail);
          }
        }

      }, 0L);
    }
  }

  /**
   * loadCommonContracts is queued on the background executor with no activity check.
   */
  @Override
  public void loadCommonContracts() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadCommonContracts();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadCustomerService is queued the same way as loadCommonContracts, with no activity check.
   */
  @Override
  public void loadCustomerService() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadCustomerService();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Unlike loadCoinAsset, this has no activity check, so super receives ticket even after the
   * fragment has detached.
   */
  @Override
  public void loadDeBankChains(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadDeBankChains(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * The loading flag is captured at call time. When the fragment is detached, on either path, the
   * call is dropped.
   */
  @Override
  public void finishLoading(final boolean loading) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.finishLoading(loading);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.finishLoading(loading);
          }
        }

      }, 0L);
    }
  }

  /**
   * loadDefaultRateCurrency runs on the worker with no activity check.
   */
  @Override
  public void loadDefaultRateCurrency() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadDefaultRateCurrency();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * onSplitFinished is marshalled to the main thread and skipped when detached. The refreshing
   * flag passes through unchanged.
   */
  @Override
  public void onSplitFinished(final boolean refreshing) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.onSplitFinished(refreshing);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.onSplitFinished(refreshing);
          }
        }

      }, 0L);
    }
  }

  /**
   * Opening the market screen happens only while attached. On the main thread it runs before this
   * returns, and from other threads it is posted.
   */
  @Override
  public void openExMarket(final ExMarket market) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.openExMarket(market);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.openExMarket(market);
          }
        }

      }, 0L);
    }
  }

  /**
   * loadCoinSupport has no activity check on the worker. Its main-thread counterpart
   * showCoinSupportInfo does check before touching the UI.
   */
  @Override
  public void loadCoinSupport(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadCoinSupport(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * support is captured at call time. The dialog or view work in super runs only on the main
   * thread and only while attached.
   */
  @Override
  public void showCoinSupportInfo(final UserService.CheckCoinSupport support) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showCoinSupportInfo(support);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showCoinSupportInfo(support);
          }
        }

      }, 0L);
    }
  }

  /**
   * loadEth2Market runs on the background executor. showEth2MarketNotFound is the matching
   * main-thread wrapper.
   */
  @Override
  public void loadEth2Market() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadEth2Market();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadTronEnergy passes ticket straight through without an activity check, like
   * loadDeBankChains.
   */
  @Override
  public void loadTronEnergy(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadTronEnergy(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadFeed checks the activity on the worker before calling super. When detached, ticket is left
   * to whoever holds it.
   */
  @Override
  public void loadFeed(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadFeed(ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * orders is captured by reference. Changes made to the list before a posted call runs are
   * visible to super.
   */
  @Override
  public void openMultisig(final ArrayList<MelrofenMultisigFeeOrder> orders) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.openMultisig(orders);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.openMultisig(orders);
          }
        }

      }, 0L);
    }
  }

  /**
   * showImportingAlert is captured and passed through. The refresh is dropped when detached.
   */
  @Override
  public void refreshAccountName(final boolean showImportingAlert) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshAccountName(showImportingAlert);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshAccountName(showImportingAlert);
          }
        }

      }, 0L);
    }
  }

  /**
   * Navigation to the retrieval screen happens only while attached. Its data comes from
   * loadPassphraseRetrievalOrders, which runs in the background.
   */
  @Override
  public void openPassphraseRetrieval(final ArrayList<PassphraseRetrievalFeeOrder> orders) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.openPassphraseRetrieval(orders);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.openPassphraseRetrieval(orders);
          }
        }

      }, 0L);
    }
  }

  /**
   * showAddressValidationFailed uses the standard main-thread pattern.
   */
  @Override
  public void showAddressValidationFailed() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showAddressValidationFailed();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showAddressValidationFailed();
          }
        }

      }, 0L);
    }
  }

  /**
   * loadCoinNotice is queued on the background executor and skipped if the activity is gone when
   * the task starts.
   */
  @Override
  public void loadCoinNotice() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadCoinNotice();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadOngoingOrder is queued on the background executor and checks the activity on the worker.
   */
  @Override
  public void loadOngoingOrder() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadOngoingOrder();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadNotices has no activity check. showNotice, showNoticeAlert and showNoticePicture are the
   * main-thread counterparts.
   */
  @Override
  public void loadNotices(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadNotices(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Unlike most main-thread wrappers here, neither path checks getActivity(), so super can be
   * reached while the fragment is detached.
   */
  @Override
  public void openDetectApproval() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.openDetectApproval();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          HomePageFragmentViews.super.openDetectApproval();
        }

      }, 0L);
    }
  }

  /**
   * This must run while attached. AppPreferences_ is built from getActivity(), which is null before
   * attach.
   */
  public final void init_(Bundle savedInstanceState) {
    prefs = new AppPreferences_(getActivity());
    // The static registerOnViewChangedListener adds this fragment to whichever notifier is
    // current. It lands on onViewChangedNotifier_ only because onCreate swapped that notifier in
    // first.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * refresh is the main-thread entry point. onRefresh, further down, queues its work on the
   * background executor instead.
   */
  @Override
  public void refresh() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refresh();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refresh();
          }
        }

      }, 0L);
    }
  }

  /**
   * detailList is captured by reference and handed to super on the worker with no activity check.
   */
  @Override
  public void loadOpTokens(final List<CoinDetail> detailList) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadOpTokens(detailList);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadMultisigOrders checks the activity on the worker before calling super.
   */
  @Override
  public void loadMultisigOrders() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadMultisigOrders();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * notifyCallback runs on the background executor rather than the main thread. title and message
   * pass through unchanged.
   */
  @Override
  public void notifyCallback(final String title, final String message) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.notifyCallback(title, message);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadCollections passes refreshing and ticket to super only if attached when the task starts.
   * onCollectionsLoaded is the main-thread counterpart.
   */
  @Override
  public void loadCollections(final boolean refreshing, final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadCollections(refreshing, ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * No thread switch happens here, so super runs on the caller's thread. When detached, runnable
   * is dropped and never runs.
   */
  @Override
  public void runWithPhoneStatePermission(Runnable runnable) {
    if (getActivity() != null) {
      super.runWithPhoneStatePermission(runnable);
    }
  }

  /**
   * show and ticket are forwarded only while attached. The results come back through
   * onDeFiProtocolsLoaded on the main thread.
   */
  @Override
  public void loadDeFiProtocols(final boolean show, final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadDeFiProtocols(show, ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadTokenList is queued on the background executor with no activity check.
   */
  @Override
  public void loadTokenList(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadTokenList(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * sendEosTransfer runs off the main thread and ignores the attachment state.
   * showEosTransferResult is the matching main-thread wrapper.
   */
  @Override
  public void sendEosTransfer(final DappSimpleWalletData wallet) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.sendEosTransfer(wallet);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loading and ticket are passed to super only if the activity exists when the task starts.
   * onCoinsLoaded and showCoins are the main-thread counterparts.
   */
  @Override
  public void loadCoins(final boolean loading, final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadCoins(loading, ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * loadEosForgetMode is queued with ticket and no activity check.
   */
  @Override
  public void loadEosForgetMode(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadEosForgetMode(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * onRefresh queues its work on the background executor, so this callback returns at once and
   * super runs later on a worker.
   */
  @Override
  public void onRefresh() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.onRefresh();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * text and isError are captured when called. The result is shown only on the main thread and
   * only while attached.
   */
  @Override
  public void showEosTransferResult(final String text, final boolean isError) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showEosTransferResult(text, isError);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showEosTransferResult(text, isError);
          }
        }

      }, 0L);
    }
  }

  /**
   * The call is always posted, even when already on the main thread, so super runs after the
   * current main-thread work finishes. There is no activity check.
   */
  @Override
  public void openMultSend() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.openMultSend();
      }

    }, 0L);
  }

  /**
   * loadAppVerification checks the activity on the worker. Its main-thread counterpart,
   * showAppVerification, has no such check.
   */
  @Override
  public void loadAppVerification(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadAppVerification(ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * action, transaction and price are captured together, and the screen opens only while attached.
   */
  @Override
  public void openEosTransaction(final String action, final EosParkTransaction transaction, final String price) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.openEosTransaction(action, transaction, price);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.openEosTransaction(action, transaction, price);
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshMnemonicRemind runs on the background executor and is skipped when detached at start.
   */
  @Override
  public void refreshMnemonicRemind() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshMnemonicRemind();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * showCoinAsset applies coinAsset to the views on the main thread and is dropped when detached.
   */
  @Override
  public void showCoinAsset(final CoinAsset coinAsset) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showCoinAsset(coinAsset);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showCoinAsset(coinAsset);
          }
        }

      }, 0L);
    }
  }

  /**
   * isForgetMode is captured and passed through. The title refresh follows the standard
   * main-thread pattern.
   */
  @Override
  public void refreshCoinTitle(final boolean isForgetMode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshCoinTitle(isForgetMode);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshCoinTitle(isForgetMode);
          }
        }

      }, 0L);
    }
  }

  /**
   * The call is always posted with zero delay and has no activity check, so even from the main
   * thread super runs after the caller returns.
   */
  @Override
  public void resetAssetsType() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.resetAssetsType();
      }

    }, 0L);
  }

  /**
   * There is a thread check but no activity check. When reached from onActivityResult, which runs
   * on the main thread, super runs synchronously.
   */
  @Override
  public void onAccountChanged(final int count) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onAccountChanged(count);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          HomePageFragmentViews.super.onAccountChanged(count);
        }

      }, 0L);
    }
  }

  /**
   * refreshLoadMoreEnabled uses the standard main-thread pattern.
   */
  @Override
  public void refreshLoadMoreEnabled() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshLoadMoreEnabled();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshLoadMoreEnabled();
          }
        }

      }, 0L);
    }
  }

  /**
   * The call is always posted and has no activity check, unlike showCoins. coins is captured by
   * reference, so changes made before the post runs are visible.
   */
  @Override
  public void onCoinsLoaded(final boolean refresh, final List<CoinDetail> coins) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.onCoinsLoaded(refresh, coins);
      }

    }, 0L);
  }

  /**
   * checkVersion is marshalled to the main thread and dropped when detached.
   */
  @Override
  public void checkVersion() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.checkVersion();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.checkVersion();
          }
        }

      }, 0L);
    }
  }

  /**
   * coin and parser are handed to super on the worker with no activity check.
   */
  @Override
  public void prepareEthUser(final Coin coin, final PieOTCScanParser parser) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.prepareEthUser(coin, parser);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * feed is applied on the main thread only while attached.
   */
  @Override
  public void showFeed(final Feed feed) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showFeed(feed);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showFeed(feed);
          }
        }

      }, 0L);
    }
  }

  /**
   * Returns null for a class that was never registered. putBean ties the stored bean to T, so the
   * unchecked cast matches what was stored under that key.
   */
  @SuppressWarnings("unchecked")
  @Override
  public<T >T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  /**
   * showNotice uses the standard main-thread pattern.
   */
  @Override
  public void showNotice(final UserService.Notice notice) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showNotice(notice);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showNotice(notice);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showTools(final List<HomePageTool> tools) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showTools(tools);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showTools(tools);
          }
        }

      }, 0L);
    }
  }

  /**
   * The unchecked cast means that a view of an unexpected type at id only fails at the caller's
   * assignment, for example in onViewChanged, with a ClassCastException.
   */
  @SuppressWarnings("unchecked")
  @Override
  public<T extends View >T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  /**
   * refreshForgetMode uses the standard main-thread pattern.
   */
  @Override
  public void refreshForgetMode() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshForgetMode();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshForgetMode();
          }
        }

      }, 0L);
    }
  }

  /**
   * parser and amount are captured at call time. The send screen opens only while attached.
   */
  @Override
  public void openSendTx(final PieOTCScanParser parser, final BigInteger amount) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.openSendTx(parser, amount);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.openSendTx(parser, amount);
          }
        }

      }, 0L);
    }
  }

  /**
   * showSplitFeeNotEnough is marshalled to the main thread and dropped when detached.
   */
  @Override
  public void showSplitFeeNotEnough() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showSplitFeeNotEnough();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showSplitFeeNotEnough();
          }
        }

      }, 0L);
    }
  }

  /**
   * detectApproval does its work on the background executor. openDetectApproval is the main-thread
   * counterpart.
   */
  @Override
  public void detectApproval() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.detectApproval();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * showEth2MarketNotFound is the main-thread, attached-only counterpart of loadEth2Market.
   */
  @Override
  public void showEth2MarketNotFound() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showEth2MarketNotFound();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showEth2MarketNotFound();
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshVersionBadge uses the standard main-thread pattern.
   */
  @Override
  public void refreshVersionBadge() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshVersionBadge();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshVersionBadge();
          }
        }

      }, 0L);
    }
  }

  /**
   * notifyAdapter runs on the main thread. It is skipped when detached.
   */
  @Override
  public void notifyAdapter() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.notifyAdapter();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.notifyAdapter();
          }
        }

      }, 0L);
    }
  }

  /**
   * The main-thread path runs at once while other threads post, so show and dismiss calls run in
   * the order they reach the main thread, not the order in which they were made.
   */
  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.dismissLoading();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.dismissLoading();
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshCurrencyRate is the main-thread counterpart of loadCurrencyRate.
   */
  @Override
  public void refreshCurrencyRate() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshCurrencyRate();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshCurrencyRate();
          }
        }

      }, 0L);
    }
  }

  /**
   * finishLoadMore uses the standard main-thread pattern.
   */
  @Override
  public void finishLoadMore() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.finishLoadMore();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.finishLoadMore();
          }
        }

      }, 0L);
    }
  }

  /**
   * showNoticeAlert, like showNotice, runs on the main thread and only while attached.
   */
  @Override
  public void showNoticeAlert(final UserService.Notice notice) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showNoticeAlert(notice);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showNoticeAlert(notice);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super handles the result first. The switch below only adds dispatch for this fragment's
    // request codes, and any other code falls through with no further action.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 6017:
        // Only resultCode is forwarded. data is ignored for this request code.
        onForgetModeAccountSelected(resultCode);
        break;
      case 5:
        // If either the Intent or its extras are null, an empty Bundle is used instead, so the
        // getString call below never runs on null.
        Bundle extras;
        if (data == null) {
          extras = new Bundle();
        } else {
          if (data.getExtras() == null) {
            extras = new Bundle();
          } else {
            extras = data.getExtras();
          }
        }
        // This is null when the key is absent, including for a cancelled result with no data.
        // onScanResult has to accept null.
        String scanResult = extras.getString("result");
        onScanResult(resultCode, scanResult);
        break;
      case 102:
        // onVoteAccountSelected always posts, so its handler runs after onActivityResult has
        // returned.
        onVoteAccountSelected(resultCode);
        break;
      case 6001:
        onEosAccountSelectedForDetail(resultCode);
        break;
      case 6003:
        // resultCode is passed as onAccountChanged's argument. Because this runs on the main
        // thread, that wrapper calls super directly.
        onAccountChanged(resultCode);
        break;
      case 6014:
        onResManagerAccountSelected(resultCode);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current before, so it can be restored once
    // creation is done.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ has to run while this instance's notifier is current, or its registration would go to
    // another notifier.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps other components created later from registering with
    // this fragment's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // super's view wins if it supplies one. The layout below is inflated only when super returns
    // null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // attachToRoot is false because the fragment manager adds the returned view to container
      // itself.
      contentView_ = inflater.inflate(R.layout.fragment_home_page, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // super runs first so that its own teardown can still use the view fields before they are
    // cleared.
    super.onDestroyView();
    // With contentView_ set to null, internalFindViewById returns null until a new view is
    // created.
    contentView_ = null;
    tvSelectCoin = null;
    tvAccount = null;
    tvNotice = null;
    tvImportingAlert = null;
    refresher = null;
    rv = null;
    ivNotice = null;
    ivSwitch = null;
    ivSwitchLight = null;
    ivClear = null;
    ivEosForgetMode = null;
    ivNotification = null;
    ivNotificationBadge = null;
    ivNewCoinsBadge = null;
    llNotice = null;
    vLightning = null;
    vEosForgetMode = null;
    vMnemonicRemind = null;
    btnViewMnemonic = null;
    vAccount = null;
    flSelectCoinBg = null;
    tvFiatTradeOrderCountDown = null;
    tvMnemonicRemindMessage = null;
    rlFiatTradeOrder = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is looked up under contentView_. An id missing from the layout leaves its field
    // null rather than throwing.
    tvSelectCoin = hasViews.internalFindViewById(R.id.tv_select_coin);
    tvAccount = hasViews.internalFindViewById(R.id.tv_account);
    tvNotice = hasViews.internalFindViewById(R.id.tv_notice);
    tvImportingAlert = hasViews.internalFindViewById(R.id.tv_importing_alert);
    refresher = hasViews.internalFindViewById(R.id.refresher);
    rv = hasViews.internalFindViewById(R.id.rv);
    ivNotice = hasViews.internalFindViewById(R.id.iv_notice);
    ivSwitch = hasViews.internalFindViewById(R.id.iv_switch);
    ivSwitchLight = hasViews.internalFindViewById(R.id.iv_switch_light);
    ivClear = hasViews.internalFindViewById(R.id.iv_clear);
    ivEosForgetMode = hasViews.internalFindViewById(R.id.iv_eos_forget_mode);
    ivNotification = hasViews.internalFindViewById(R.id.iv_notification);
    ivNotificationBadge = hasViews.internalFindViewById(R.id.iv_notification_badge);
    ivNewCoinsBadge = hasViews.internalFindViewById(R.id.iv_new_coins_badge);
    llNotice = hasViews.internalFindViewById(R.id.ll_notice);
    vLightning = hasViews.internalFindViewById(R.id.v_lightning);
    vEosForgetMode = hasViews.internalFindViewById(R.id.v_eos_forget_mode);
    vMnemonicRemind = hasViews.internalFindViewById(R.id.v_mnemonic_remind);
    btnViewMnemonic = hasViews.internalFindViewById(R.id.btn_view_mnemonic);
    vAccount = hasViews.internalFindViewById(R.id.v_account);
    flSelectCoinBg = hasViews.internalFindViewById(R.id.fl_select_coin_bg);
    ImageView view_fiat_trade_coin_icon = hasViews.internalFindViewById(R.id.iv_fiat_trade_coin);
    TextView view_fiat_trade_order_status = hasViews.internalFindViewById(R.id.tv_fiat_trade_order_status);
    TextView view_fiat_trade_coin = hasViews.internalFindViewById(R.id.tv_fiat_trade_coin);
    tvFiatTradeOrderCountDown = hasViews.internalFindViewById(R.id.tv_fiat_trade_order_count_down);
    tvMnemonicRemindMessage = hasViews.internalFindViewById(R.id.tv_mnemonic_remind_message);
    rlFiatTradeOrder = hasViews.internalFindViewById(R.id.rl_fiat_trade_order);
    View view_select_coin = hasViews.internalFindViewById(R.id.fl_select_coin);
    View view_notification = hasViews.internalFindViewById(R.id.v_notification);
    View view_mnemonic_remind_close = hasViews.internalFindViewById(R.id.tv_mnemonic_remind_close);
    View view_mnemonic_remind_more = hasViews.internalFindViewById(R.id.tv_mnemonic_remind_more);
    // Each listener is attached only if its view was found, so a layout without that id leaves the
    // handler unwired.
    if (vEosForgetMode!= null) {
      vEosForgetMode.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onEosForgetModeClick();
        }

      });
    }
    if (vLightning!= null) {
      vLightning.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onLightningClick();
        }

      });
    }
    if (rlFiatTradeOrder!= null) {
      rlFiatTradeOrder.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onFiatTradeOrderClick();
        }

      });
    }
    if (view_select_coin!= null) {
      view_select_coin.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onSelectCoinClick();
        }

      });
    }
    if (view_notification!= null) {
      view_notification.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onNotificationClick();
        }

      });
    }
    if (ivClear!= null) {
      ivClear.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onClearClick();
        }

      });
    }
    if (llNotice!= null) {
      llNotice.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onNoticeClick();
        }

      });
    }
    if (vAccount!= null) {
      vAccount.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onAccountClick();
        }

      });
    }
    if (view_mnemonic_remind_close!= null) {
      view_mnemonic_remind_close.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onMnemonicRemindCloseClick();
        }

      });
    }
    if (btnViewMnemonic!= null) {
      btnViewMnemonic.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onViewMnemonicClick();
        }

      });
    }
    if (view_mnemonic_remind_more!= null) {
      view_mnemonic_remind_more.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onMnemonicRemindMoreClick();
        }

      });
    }
    // init runs last, after every field is bound and every listener is set, so it can use any view
    // that was found.
    init();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // super first, then the notifier fires onViewChanged on this fragment. This is when the view
    // fields become non-null.
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * prepareUser runs on the background executor with no activity check. parser is captured at call
   * time.
   */
  @Override
  public void prepareUser(final PieOTCScanParser parser) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.prepareUser(parser);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * The call is always posted and has no activity check, so super can run after detach. ticket is
   * passed through unchanged.
   */
  @Override
  public void showAppVerification(final String text, final Semaphore ticket) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.showAppVerification(text, ticket);
      }

    }, 0L);
  }

  @Override
  public<T >void putBean(Class<T> clazz, T bean) {
    // A second putBean for the same class replaces the earlier bean.
    beans_.put(clazz, bean);
  }

  /**
   * signingInfo is captured by reference and signed on the worker with no activity check.
   */
  @Override
  public void signSplit(final List<TxService.TxSigningInfo> signingInfo, final Coin coin) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.signSplit(signingInfo, coin);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * The call is always posted, even from the main thread, and has no activity check.
   */
  @Override
  public void onVoteAccountSelected(final int requestCode) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.onVoteAccountSelected(requestCode);
      }

    }, 0L);
  }

  /**
   * orders, coin and timestamp are captured together. Confirmation happens on the main thread and
   * only while attached.
   */
  @Override
  public void confirmSplit(final List<TxService.TxSigningInfo> orders, final Coin coin, final long timestamp) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.confirmSplit(orders, coin, timestamp);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.confirmSplit(orders, coin, timestamp);
          }
        }

      }, 0L);
    }
  }

  /**
   * refresh and collections are applied on the main thread. They are dropped when detached.
   */
  @Override
  public void onCollectionsLoaded(final boolean refresh, final List<OpenSeaCollection> collections) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.onCollectionsLoaded(refresh, collections);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.onCollectionsLoaded(refresh, collections);
          }
        }

      }, 0L);
    }
  }

  /**
   * loadSplitTxs is queued on the background executor with no activity check.
   */
  @Override
  public void loadSplitTxs(final Coin coin) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadSplitTxs(coin);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * refreshCoins uses the standard main-thread pattern.
   */
  @Override
  public void refreshCoins() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshCoins();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshCoins();
          }
        }

      }, 0L);
    }
  }

  /**
   * showCoins, unlike onCoinsLoaded, uses the thread check and drops the call when detached.
   */
  @Override
  public void showCoins(final boolean refresh, final List<CoinDetail> coinList) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showCoins(refresh, coinList);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showCoins(refresh, coinList);
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshCollections uses the standard main-thread pattern.
   */
  @Override
  public void refreshCollections() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshCollections();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshCollections();
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshDeFi is marshalled to the main thread and dropped when detached.
   */
  @Override
  public void refreshDeFi() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshDeFi();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshDeFi();
          }
        }

      }, 0L);
    }
  }

  /**
   * refreshDeFiTab uses the same pattern as refreshDeFi.
   */
  @Override
  public void refreshDeFiTab() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshDeFiTab();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshDeFiTab();
          }
        }

      }, 0L);
    }
  }

  /**
   * error is shown on the main thread and only while attached, so an error arriving after detach
   * is discarded.
   */
  @Override
  public void showError(final RetrofitError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showError(error);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showError(error);
          }
        }

      }, 0L);
    }
  }

  /**
   * The call is always posted with no activity check, so pending dialogs are handled after the
   * current main-thread work.
   */
  @Override
  public void showPendingDialogs() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.showPendingDialogs();
      }

    }, 0L);
  }

  /**
   * loadCurrencyRate is queued with ticket and no activity check.
   */
  @Override
  public void loadCurrencyRate(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadCurrencyRate(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * title is captured, and the tip is shown only while attached.
   */
  @Override
  public void showImportingTip(final String title) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showImportingTip(title);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showImportingTip(title);
          }
        }

      }, 0L);
    }
  }

  /**
   * notice and runnable are captured together. When detached, super is skipped and runnable is not
   * handed on.
   */
  @Override
  public void showNoticePicture(final UserService.Notice notice, final Runnable runnable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showNoticePicture(notice, runnable);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showNoticePicture(notice, runnable);
          }
        }

      }, 0L);
    }
  }

  /**
   * showLoading, like dismissLoading, runs in the order it reaches the main thread.
   */
  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showLoading();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showLoading();
          }
        }

      }, 0L);
    }
  }

  /**
   * refresh and protocols are applied on the main thread, only while attached.
   */
  @Override
  public void onDeFiProtocolsLoaded(final boolean refresh, final List<DeBankProtocol> protocols) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.onDeFiProtocolsLoaded(refresh, protocols);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.onDeFiProtocolsLoaded(refresh, protocols);
          }
        }

      }, 0L);
    }
  }

}
