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

/**
 * This subclass wraps HomePageFragment methods with thread and lifecycle rules. It also binds
 * views and click handlers and routes activity results. Callers that use this class get the
 * wrapping; calls made through super skip it.
 */
public final class HomePageFragmentViews
  extends HomePageFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * This notifier is only active during onCreate. onViewCreated fires it to bind this fragment's
   * views.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans are keyed by their exact Class, so one instance is stored per key. The map is not
   * synchronized.
   */
  public final Map<Class<?> , Object> beans_ = new HashMap();
  /**
   * This is set in onCreateView and cleared in onDestroyView. It is the root for every view
   * lookup.
   */
  public View contentView_;

  @Override
  public void refreshHeaderUi() {
    // On the main thread the method runs inline. From other threads it is posted with no delay.
    // Either way it is skipped when the fragment is detached from its activity.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshHeaderUi();
      }
    } else {
      // The attachment check is repeated inside the posted task. The fragment may detach between
      // posting and running.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshHeaderUi();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshAccountUi() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshAccountUi();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshAccountUi();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshSwitchUi() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshSwitchUi();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshSwitchUi();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void loadDataInBackground() {
    // The work goes to the background executor and this method returns at once. Results must come
    // back through one of the UI-thread methods.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // Attachment is checked only when the task starts. A detach during the super call is not
          // seen here.
          if (getActivity() != null) {
            HomePageFragmentViews.super.loadDataInBackground();
          }
        } catch (Throwable e) {
          // Any Throwable, including Errors, goes to the process's default uncaught handler
          // instead of dying silently in the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void onCoinChanged(final Coin coin) {
    // This runs with no attachment check, so super may run after the fragment is detached.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.onCoinChanged(coin);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * parm is captured as the same array reference the caller passed in. Changes the caller makes to
   * it before the task runs are visible to super.
   */
  @Override
  public void sendTransactionAsync(final String dest, final String message, final Coin coin, final String... parm) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.sendTransactionAsync(dest, message, coin, parm);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void signTransactionsAsync(final List<TxService.TxSigningInfo> infos, final Coin coin, final String... parm) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.signTransactionsAsync(infos, coin, parm);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshAssetList() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshAssetList();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showUser(final User u) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showUser(u);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showUser(u);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void lockAfterAcquire(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.lockAfterAcquire(ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showCoinDetail(final CoinDetail detail) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showCoinDetail(detail);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showCoinDetail(detail);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshBalances() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshBalances();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshPrices() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshPrices();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void reloadPricesLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.reloadPricesLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void setLoadingState(final boolean loading) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.setLoadingState(loading);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setLoadingState(loading);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshCoinList() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshCoinList();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void setRefreshing(final boolean refreshing) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.setRefreshing(refreshing);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setRefreshing(refreshing);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showMarket(final ExMarket market) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showMarket(market);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showMarket(market);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshCoinsLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshCoinsLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void checkCoinSupport(final UserService.CheckCoinSupport support) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.checkCoinSupport(support);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.checkCoinSupport(support);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshTokens() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshTokens();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshOrdersLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshOrdersLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void unlockWalletLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.unlockWalletLocked(ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showMultisigFeeOrders(final ArrayList<MelrofenMultisigFeeOrder> orders) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showMultisigFeeOrders(orders);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showMultisigFeeOrders(orders);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void setImportingAlert(final boolean showImportingAlert) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.setImportingAlert(showImportingAlert);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setImportingAlert(showImportingAlert);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showPassphraseFeeOrders(final ArrayList<PassphraseRetrievalFeeOrder> orders) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showPassphraseFeeOrders(orders);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showPassphraseFeeOrders(orders);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void onEmptyState() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.onEmptyState();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.onEmptyState();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshNotices() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshNotices();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshNoticesLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshNoticesLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void onStartLoad() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onStartLoad();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          HomePageFragmentViews.super.onStartLoad();
        }

      }, 0L);
    }
  }

  /**
   * This must run while attached. AppPreferences_ is built from getActivity(), which is null before
   * attach.
   */
  public final void init_(Bundle savedInstanceState) {
    appPreferences = new AppPreferences_(getActivity());
    // This registers on whichever notifier onCreate swapped in, not on a global one.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onResumeRefresh() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.onResumeRefresh();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.onResumeRefresh();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showCoinDetails(final List<CoinDetail> detailList) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.showCoinDetails(detailList);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * This is skipped when the fragment is detached at task start.
   */
  @Override
  public void refreshFiatOrders() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshFiatOrders();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showAlertMessage(final String title, final String message) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.showAlertMessage(title, message);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void setRefreshingLocked(final boolean refreshing, final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setRefreshingLocked(refreshing, ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void runOnUi(Runnable runnable) {
    if (getActivity() != null) {
      super.runOnUi(runnable);
    }
  }

  @Override
  public void setVisibilityLocked(final boolean show, final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setVisibilityLocked(show, ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshDappLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshDappLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showDappWallet(final DappSimpleWalletData wallet) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.showDappWallet(wallet);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void setLoadingLocked(final boolean loading, final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setLoadingLocked(loading, ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshEosLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshEosLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
          HomePageFragmentViews.super.refreshWallet();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void setNoticeText(final String text, final boolean isError) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.setNoticeText(text, isError);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setNoticeText(text, isError);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void onRefreshView() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.onRefreshView();
      }

    }, 0L);
  }

  @Override
  public void updateEosLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.updateEosLocked(ticket);
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showEosTransaction(final String action, final EosParkTransaction transaction, final String price) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showEosTransaction(action, transaction, price);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showEosTransaction(action, transaction, price);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshMnemonic() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshMnemonic();
          }
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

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

  @Override
  public void setForgetMode(final boolean isForgetMode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.setForgetMode(isForgetMode);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.setForgetMode(isForgetMode);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void onRefreshTheme() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.onRefreshTheme();
      }

    }, 0L);
  }

  @Override
  public void setBadgeCount(final int count) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setBadgeCount(count);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          HomePageFragmentViews.super.setBadgeCount(count);
        }

      }, 0L);
    }
  }

  @Override
  public void refreshSwitch() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshSwitch();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshSwitch();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showCoinList(final boolean refresh, final List<CoinDetail> coins) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.showCoinList(refresh, coins);
      }

    }, 0L);
  }

  @Override
  public void refreshLightning() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshLightning();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshLightning();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showOtcScan(final Coin coin, final PieOTCScanParser parser) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.showOtcScan(coin, parser);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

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

  @SuppressWarnings("unchecked")
  @Override
  public<T >T getBean(Class<T> clazz) {
    // This returns null for a class never put. The cast is unchecked and only as sound as the
    // matching putBean.
    return ((T) beans_.get(clazz));
  }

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

  @SuppressWarnings("unchecked")
  @Override
  public<T extends View >T internalFindViewById(int id) {
    // contentView_ is null before onCreateView and after onDestroyView. Lookups in those windows
    // return null instead of throwing.
    if (contentView_ == null) {
      return null;
    }
    // The cast is unchecked. A wrong target type fails at the caller's assignment, not here.
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public void refreshEosMode() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshEosMode();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshEosMode();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showOtcAmount(final PieOTCScanParser parser, final BigInteger amount) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showOtcAmount(parser, amount);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showOtcAmount(parser, amount);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshStatus() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshStatus();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshStatus();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshPending() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshPending();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshMnemonicRemind() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshMnemonicRemind();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshMnemonicRemind();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshNoticeBadge() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshNoticeBadge();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshNoticeBadge();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshNotificationBadge() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshNotificationBadge();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshNotificationBadge();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshNoticeVisibility() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshNoticeVisibility();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshNoticeVisibility();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshNewCoinBadge() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshNewCoinBadge();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshNewCoinBadge();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshFiatTrade() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshFiatTrade();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshFiatTrade();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showNoticeDialog(final UserService.Notice notice) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showNoticeDialog(notice);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showNoticeDialog(notice);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super gets the result first, before the dispatch below.
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes not listed here fall through with only super's handling.
    switch (requestCode) {
      case 6017:
        onRequest6017Result(resultCode);
        break;
      case 5:
        Bundle extras5;
        // Both a null Intent and an Intent without extras become an empty Bundle, so the lookup
        // below never dereferences null.
        if (data == null) {
          extras5 = new Bundle();
        } else {
          if (data.getExtras() == null) {
            extras5 = new Bundle();
          } else {
            extras5 = data.getExtras();
          }
        }
        // This is null when the key is absent, including for a cancelled result with no data.
        // onRequest5Result has to accept null.
        String data5 = extras5.getString("result");
        onRequest5Result(resultCode, data5);
        break;
      case 102:
        showRequestCode(resultCode);
        break;
      case 6001:
        onRequest6001Result(resultCode);
        break;
      case 6003:
        setBadgeCount(resultCode);
        break;
      case 6014:
        onRequest6014Result(resultCode);
        break;
    }
  }

  /**
   * The order is swap notifier, run init_, run super.onCreate, restore notifier. Each step depends
   * on the one before it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fragment's own notifier is swapped in before init_ so that registerOnViewChangedListener
    // in init_ lands on this fragment rather than on whatever notifier was current. The previous
    // one is restored only after super.onCreate, so listeners registered during super.onCreate
    // also land here. Moving init_ after the restore would leave onViewChanged unregistered, and
    // the view fields would never be bound.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by super takes priority. The layout is inflated only when super returns
    // null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // attachToRoot is false, so the container only supplies layout params. The fragment manager
      // adds the view itself.
      contentView_ = inflater.inflate(R.layout.fragment_home_page, container, false);
    }
    return contentView_;
  }

  /**
   * super.onDestroyView runs first so it can still reach the bound views. The fields are cleared
   * afterwards so the fragment does not hold the old view tree while it lives on without a view.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // From here on, internalFindViewById returns null. UI-thread methods that only check
    // getActivity() can still run while these fields are null.
    contentView_ = null;
    tvSelectCoin = null;
    tvAccount = null;
    tvNotice = null;
    tvImportingAlert = null;
    refresher = null;
    recyclerView = null;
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

  /**
   * This binds every view field from the current content view and then attaches click handlers.
   * Any lookup returns null when the layout lacks that id. A missing id leaves the field null and
   * that handler unattached, and it does not throw.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    tvSelectCoin = hasViews.internalFindViewById(R.id.tv_select_coin);
    tvAccount = hasViews.internalFindViewById(R.id.tv_account);
    tvNotice = hasViews.internalFindViewById(R.id.tv_notice);
    tvImportingAlert = hasViews.internalFindViewById(R.id.tv_importing_alert);
    refresher = hasViews.internalFindViewById(R.id.refresher);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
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
    // These three are looked up but not stored in fields, so onDestroyView has nothing of theirs
    // to clear.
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
    // afterViews runs last, so it can rely on every field and click handler above already being in
    // place.
    afterViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This fires onViewChanged only after super.onViewCreated has returned. The view fields are
    // therefore still null inside super.onViewCreated and are first set here.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void processOtcScan(final PieOTCScanParser parser) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.processOtcScan(parser);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showMessage(final String text, final Semaphore ticket) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.showMessage(text, ticket);
      }

    }, 0L);
  }

  @Override
  public<T >void putBean(Class<T> clazz, T bean) {
    // A second put for the same class replaces the earlier bean.
    beans_.put(clazz, bean);
  }

  @Override
  public void submitSigningInfo(final List<TxService.TxSigningInfo> signingInfo, final Coin coin) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.submitSigningInfo(signingInfo, coin);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showRequestCode(final int requestCode) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.showRequestCode(requestCode);
      }

    }, 0L);
  }

  @Override
  public void showOrderList(final List<TxService.TxSigningInfo> orders, final Coin coin, final long timestamp) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showOrderList(orders, coin, timestamp);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showOrderList(orders, coin, timestamp);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showCollections(final boolean refresh, final List<OpenSeaCollection> collections) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showCollections(refresh, collections);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showCollections(refresh, collections);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void loadCoinAsync(final Coin coin) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.loadCoinAsync(coin);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void refreshPortfolio() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshPortfolio();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshPortfolio();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showCoinDetailsList(final boolean refresh, final List<CoinDetail> coinList) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showCoinDetailsList(refresh, coinList);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showCoinDetailsList(refresh, coinList);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshFeed() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshFeed();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshFeed();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshDebank() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshDebank();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshDebank();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void refreshBalanceView() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.refreshBalanceView();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.refreshBalanceView();
          }
        }

      }, 0L);
    }
  }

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

  @Override
  public void refreshState() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomePageFragmentViews.super.refreshState();
      }

    }, 0L);
  }

  @Override
  public void refreshAssetsLocked(final Semaphore ticket) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          HomePageFragmentViews.super.refreshAssetsLocked(ticket);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showTitle(final String title) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showTitle(title);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showTitle(title);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showNoticeWithAction(final UserService.Notice notice, final Runnable runnable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showNoticeWithAction(notice, runnable);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showNoticeWithAction(notice, runnable);
          }
        }

      }, 0L);
    }
  }

  @Override
  public void reloadWallet() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.reloadWallet();
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.reloadWallet();
          }
        }

      }, 0L);
    }
  }

  @Override
  public void showDebankProtocols(final boolean refresh, final List<DeBankProtocol> protocols) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      if (getActivity() != null) {
        super.showDebankProtocols(refresh, protocols);
      }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          if (getActivity() != null) {
            HomePageFragmentViews.super.showDebankProtocols(refresh, protocols);
          }
        }

      }, 0L);
    }
  }

}
