/*
 * Extends MeFragment so that each of its operations runs on the right thread and its views are
 * bound once the layout exists. The load methods, checkAccountStatus, transferEos and sendCallback
 * are handed to the AndroidAnnotations BackgroundExecutor. The display methods run at once when
 * already on the main thread, and otherwise are posted to it through UiThreadExecutor. onCreate
 * installs this fragment's own OnViewChangedNotifier around init_ and super.onCreate, so the
 * listener registered in init_ lands on it. onViewCreated later fires that notifier, and
 * onViewChanged then looks up the views, attaches click handlers and calls initViews.
 * onDestroyView clears the root view and each view field that onViewChanged sets.
 */
package com.walletconnect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.User;
import com.melrofen.model.Version;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.membership.MembershipInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * As a HasViews it lets onViewChanged look views up through internalFindViewById, and as a
 * BeanHolder it keeps objects per class in the beans map.
 */
public final class MeFragment_
  extends MeFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Collects the listeners registered while this notifier is installed in onCreate; onViewCreated
   * fires it, which is what makes onViewChanged run.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root view kept from onCreateView; internalFindViewById searches only inside it, and it is set
   * back to null in onDestroyView.
   */
  public View contentView;
  /**
   * One bean per class key: putBean overwrites any earlier entry for the same class, and getBean
   * reads from here.
   */
  public final Map<Class<?>, Object> beans = new HashMap<>();

  /**
   * The body runs on a background worker, and the activity check happens on that worker when the
   * task starts. A fragment detached before then skips the work entirely, and the semaphore is
   * passed to the superclass unchanged.
   */
  public void loadFeatureFlags(final Semaphore semaphore)
  {
    // A delay of 0L lets the task start as soon as the executor takes it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.loadFeatureFlags(semaphore);
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          // Any Throwable from the superclass goes to the default uncaught exception handler on
          // the worker thread, so it is reported like a crash rather than lost inside the
          // executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background pattern as loadFeatureFlags: worker thread, activity check at run time,
   * semaphore passed through unchanged.
   */
  public void loadVersion(final Semaphore semaphore)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.loadVersion(semaphore);
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Same background pattern as loadFeatureFlags, with the semaphore forwarded to the superclass.
   */
  public void loadWebsites(final Semaphore semaphore)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.loadWebsites(semaphore);
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * On the main thread the superclass runs synchronously, before this call returns. From any other
   * thread it is posted and runs later.
   */
  public void showTransactionDetail(final String did, final EosParkTransaction tx, final String btcAssetAddress)
  {
    // Comparing against the main Looper's thread decides whether the views may be touched directly
    // here.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.showTransactionDetail(did, tx, btcAssetAddress);
      }
      return;
    }
    // The activity is checked again inside the runnable because the fragment can detach between
    // posting and running.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.showTransactionDetail(did, tx, btcAssetAddress);
        }
      }
    }, 0L);
  }

  /**
   * Runs the superclass account check on a background worker, skipping it if the fragment has no
   * activity when the task starts.
   */
  public void checkAccountStatus()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.checkAccountStatus();
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Runs on the main thread, either immediately or posted. clearSeed is handed to the superclass
   * unchanged.
   */
  public void resetWallet(final boolean clearSeed)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.resetWallet(clearSeed);
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.resetWallet(clearSeed);
        }
      }
    }, 0L);
  }

  /**
   * Unlike the other display methods, this one always posts, even when called on the main thread,
   * and has no activity check. The superclass therefore runs only after the current main-thread
   * work ends, and it runs whether or not the fragment is still attached.
   */
  public void showMembershipInfo(final MembershipInfo mi)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MeFragment_.super.showMembershipInfo(mi);
      }
    }, 0L);
  }

  /**
   * Same main-thread pattern as showTransactionDetail: direct when already on the main thread,
   * posted otherwise, and skipped without an activity.
   */
  public void showProgressDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.showProgressDialog();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.showProgressDialog();
        }
      }
    }, 0L);
  }

  /**
   * Main-thread wrapper; from a background loader the superclass is posted rather than run in
   * place.
   */
  public void stopRefreshing()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.stopRefreshing();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.stopRefreshing();
        }
      }
    }, 0L);
  }

  /**
   * Main-thread wrapper with the same activity check on both paths.
   */
  public void refreshAll()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.refreshAll();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.refreshAll();
        }
      }
    }, 0L);
  }

  /**
   * The transfer runs on a background worker and is dropped if the fragment has no activity when
   * the task starts. Failures go to the default uncaught exception handler.
   */
  public void transferEos(final DappSimpleWalletData data)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.transferEos(data);
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Main-thread wrapper that passes version unchanged to the superclass.
   */
  public void showUpdateBadge(final Version version)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.showUpdateBadge(version);
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.showUpdateBadge(version);
        }
      }
    }, 0L);
  }

  /**
   * Main-thread wrapper around the superclass refresh start.
   */
  public void startRefresh()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.startRefresh();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.startRefresh();
        }
      }
    }, 0L);
  }

  /**
   * Main-thread wrapper; skipped when the fragment has no activity.
   */
  public void updateBithdEntry()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.updateBithdEntry();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.updateBithdEntry();
        }
      }
    }, 0L);
  }

  /**
   * Runs the superclass callback on a background worker with both strings passed through as given.
   */
  public void sendCallback(final String callIdentify, final String checkResult)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.sendCallback(callIdentify, checkResult);
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Background wrapper; the superclass work runs off the main thread, so any view updates it needs
   * must go through the main-thread wrappers in this class.
   */
  public void loadAllData()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.loadAllData();
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Main-thread wrapper passing did and isBog to the superclass unchanged.
   */
  public void showTransferError(final String did, final boolean isBog)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.showTransferError(did, isBog);
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.showTransferError(did, isBog);
        }
      }
    }, 0L);
  }

  /**
   * Background wrapper, same as loadFeatureFlags, forwarding the semaphore.
   */
  public void loadUser(final Semaphore semaphore)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          if (MeFragment_.this.getActivity() != null) {
            MeFragment_.super.loadUser(semaphore);
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  /**
   * Main-thread wrapper around the superclass label update.
   */
  public void updateLabels()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.updateLabels();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.updateLabels();
        }
      }
    }, 0L);
  }

  /**
   * Main-thread wrapper; on a background thread the superclass call is deferred to the main
   * thread.
   */
  public void openColdLogin()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.openColdLogin();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.openColdLogin();
        }
      }
    }, 0L);
  }

  /**
   * onCreate calls this before super.onCreate, so prefs already exists when MeFragment.onCreate
   * runs.
   */
  public final void init_(Bundle savedInstanceState)
  {
    prefs = new AppPreferences_(getActivity());
    // This static call adds this fragment to whichever notifier is installed now, which onCreate
    // has just set to onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Main-thread wrapper that passes user to the superclass binding.
   */
  public void bindUser(final User user)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.bindUser(user);
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.bindUser(user);
        }
      }
    }, 0L);
  }

  /**
   * Main-thread wrapper, the counterpart of showProgressDialog.
   */
  public void hideProgressDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      if (getActivity() != null) {
        super.hideProgressDialog();
      }
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        if (MeFragment_.this.getActivity() != null) {
          MeFragment_.super.hideProgressDialog();
        }
      }
    }, 0L);
  }

  /**
   * Returns null when no bean was stored for clazz. The cast is unchecked, but putBean's signature
   * keeps each stored value of its key's type.
   */
  public <T> T getBean(Class<T> clazz)
  {
    return (T) beans.get(clazz);
  }

  /**
   * Returns null before onCreateView has run or after onDestroyView, so lookups then give null
   * views.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  /**
   * Only request code 5 is routed to onScanResult. A missing intent or missing extras is replaced
   * by an empty Bundle, so onScanResult then receives null: for data == null, new
   * Bundle().getString("result") is null.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 5) {
      onScanResult(resultCode, ((data == null) || (data.getExtras() == null) ? new Bundle() : data.getExtras()).getString("result"));
    }
  }

  /**
   * The swap must wrap both init_ and super.onCreate so that listener registration reaches this
   * fragment's notifier. The previous notifier is put back afterwards so later registrations
   * elsewhere are unaffected.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The superclass view takes priority. Only when it returns null is fragment_me inflated, with
   * attachToRoot false because the fragment host attaches the view itself.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_me, container, false);
    }
    return contentView;
  }

  /**
   * The superclass runs first, then the root view and each view field bound in onViewChanged are
   * cleared. After this the fragment holds no reference to the destroyed hierarchy, and
   * internalFindViewById returns null.
   */
  public void onDestroyView()
  {
    super.onDestroyView();
    contentView = null;
    toolbar = null;
    nameText = null;
    invitationCountText = null;
    versionText = null;
    seedActionText = null;
    coldAccountText = null;
    settingText = null;
    validityText = null;
    avatarView = null;
    seedLayout = null;
    websitesSection = null;
    websitesGrid = null;
    bithdLayout = null;
    membershipLayout = null;
    swipeRefresh = null;
    bithdBadge = null;
    updateDot = null;
  }

  /**
   * Firing the notifier after super.onViewCreated makes onViewChanged run once per view creation,
   * reading from contentView set in onCreateView.
   */
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Each lookup may return null if the layout lacks that id, so each listener is attached only to
   * a non-null view. initViews is called last, after all fields are bound and all handlers are
   * set.
   */
  public void onViewChanged(HasViews hasViews)
  {
    toolbar = hasViews.internalFindViewById(R.id.tb);
    nameText = hasViews.internalFindViewById(R.id.tv_user_name);
    invitationCountText = hasViews.internalFindViewById(R.id.tv_uid);
    versionText = hasViews.internalFindViewById(R.id.tv_version);
    seedActionText = hasViews.internalFindViewById(R.id.tv_melrofen_recover);
    coldAccountText = hasViews.internalFindViewById(R.id.tv_melrofen_cold);
    // Looked up but not stored in a field
    TextView websiteRecommendText = hasViews.internalFindViewById(R.id.tv_melrofen_website_remind);
    settingText = hasViews.internalFindViewById(R.id.tv_wallet_setting);
    validityText = hasViews.internalFindViewById(R.id.tv_membership_validity_period);
    avatarView = hasViews.internalFindViewById(R.id.iv_avatar);
    seedLayout = hasViews.internalFindViewById(R.id.v_melrofen_recover);
    websitesSection = hasViews.internalFindViewById(R.id.v_website);
    websitesGrid = hasViews.internalFindViewById(R.id.v_websites);
    bithdLayout = hasViews.internalFindViewById(R.id.v_exchange_setting);
    membershipLayout = hasViews.internalFindViewById(R.id.v_membership);
    swipeRefresh = hasViews.internalFindViewById(R.id.refresher);
    // Looked up but not stored in fields
    ImageView bithdRecoverImage = hasViews.internalFindViewById(R.id.iv_melrofen_recover);
    ImageView bithdAccountManagerImage = hasViews.internalFindViewById(R.id.iv_bithd_account_manager);
    ImageView bithdColdWalletImage = hasViews.internalFindViewById(R.id.iv_melrofen_cold);
    ImageView walletConnectImage = hasViews.internalFindViewById(R.id.iv_wallet_connect);
    ImageView appInfoImage = hasViews.internalFindViewById(R.id.iv_about_melrofen);
    // bithdBadge and updateDot are kept as fields, while the other image views above are only
    // looked up locally.
    bithdBadge = hasViews.internalFindViewById(R.id.iv_bithd_icon);
    updateDot = hasViews.internalFindViewById(R.id.iv_new_version_point);
    View userInfoLayout = hasViews.internalFindViewById(R.id.v_user_info);
    View bithdIdLayout = hasViews.internalFindViewById(R.id.v_uid);
    View bithdAccountManagerLayout = hasViews.internalFindViewById(R.id.v_bithd_manager);
    View bithdColdWalletLayout = hasViews.internalFindViewById(R.id.v_melrofen_cold);
    View settingLayout = hasViews.internalFindViewById(R.id.v_wallet_setting);
    View appInfoLayout = hasViews.internalFindViewById(R.id.v_about_melrofen);
    View scanButton = hasViews.internalFindViewById(R.id.tv_scan);
    View walletConnectLayout = hasViews.internalFindViewById(R.id.v_wallet_connect);
    if (userInfoLayout != null)
    {
      userInfoLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onPersonalInfoClick();
        }
      });
    }
    if (bithdIdLayout != null)
    {
      bithdIdLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onInviteCopyClick();
        }
      });
    }
    // The field is copied into a local before the null check, and that local is the view the
    // listener is attached to.
    View walletLayout_ = seedLayout;
    if (walletLayout_ != null)
    {
      walletLayout_.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onWalletClick();
        }
      });
    }
    if (bithdAccountManagerLayout != null)
    {
      bithdAccountManagerLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onBithdClick();
        }
      });
    }
    if (bithdColdWalletLayout != null)
    {
      bithdColdWalletLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onColdWalletClick();
        }
      });
    }
    if (settingLayout != null)
    {
      settingLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onSettingClick();
        }
      });
    }
    // The exchange click handler is attached to the view stored in bithdLayout.
    View exchangeLayout_ = bithdLayout;
    if (exchangeLayout_ != null)
    {
      exchangeLayout_.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onExchangeClick();
        }
      });
    }
    if (appInfoLayout != null)
    {
      appInfoLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onAboutClick();
        }
      });
    }
    if (scanButton != null)
    {
      scanButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onScanButtonClick();
        }
      });
    }
    if (walletConnectLayout != null)
    {
      walletConnectLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // This row calls onScanClick, while the scan button above calls onScanButtonClick.
          MeFragment_.this.onScanClick();
        }
      });
    }
    // The membership click handler goes on the FrameLayout stored in membershipLayout, after the
    // same null check.
    FrameLayout membershipLayout_ = membershipLayout;
    if (membershipLayout_ != null)
    {
      membershipLayout_.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MeFragment_.this.onMembershipClick();
        }
      });
    }
    // Runs after every field assignment and listener above, so initViews sees the bound views.
    initViews();
  }

  /**
   * A second call with the same class replaces the earlier bean.
   */
  public <T> void putBean(Class<T> clazz, T bean)
  {
    beans.put(clazz, bean);
  }
}
