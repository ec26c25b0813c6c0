/*
 * Adapts the seed-phrase base activity so its work runs on the intended thread and its fields are
 * filled before use. onCreate swaps in this instance's notifier, calls initActivity to set prefs,
 * register, read the intent extras and start loadSeed, runs the base onCreate, restores the
 * notifier and sets the layout, whose notification binds container and recoveryText and schedules
 * checkPin. loadSeed and keepSeed go to the background executor; showFragment, onSeedLoaded and
 * showNoSeed run at once on the main thread and are posted otherwise, while closeDelayed,
 * checkPin, goToVerify, requestPin, selectStep and the two result callbacks are always posted,
 * some after a delay. onActivityResult routes results to the pin, verify and scan handlers.
 */
package com.melrofen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.WriteSeedPhraseActivity;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterOnChainActivity_ extends WriteSeedPhraseActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Gets this activity as listener because initActivity registers while it is the swapped-in
   * notifier.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  /**
   * Beans keyed by exact class; putBean replaces any earlier bean for the same class.
   */
  public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

  @Override
  public void closeDelayed() {
    // Posted 500 ms ahead, so closeDelayed returns before the base body runs; checkPin uses the
    // same delay.
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.closeDelayed();
          }
        }, 500L);
  }

  @Override
  public void checkPin() {
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.checkPin();
          }
        }, 500L);
  }

  @Override
  public void showFragment(final Fragment fragment) {
    // On the main thread the base showFragment runs before this call returns; from any other
    // thread it is posted with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragment(fragment);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
              RegisterOnChainActivity_.super.showFragment(fragment);
            }
          }, 0L);
    }
  }

  @Override
  public void onVerifyResult(final int resultCode) {
    // Always posted, even on the main thread, so the base handler runs after the current callback
    // such as onActivityResult has finished.
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.onVerifyResult(resultCode);
          }
        }, 0L);
  }

  @Override
  public void keepSeed(final byte[] data) {
    // The base keepSeed runs off the UI thread. Any Throwable goes to the default uncaught handler, so a
    // failure there is reported like one on an ordinary thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
          @Override
          public void execute() {
            try {
              RegisterOnChainActivity_.super.keepSeed(data);
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler()
                  .uncaughtException(Thread.currentThread(), e);
            }
          }
        });
  }

  @Override
  public void onPinResult(final int resultCode) {
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.onPinResult(resultCode);
          }
        }, 0L);
  }

  @Override
  public void requestPin(final boolean isScan) {
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.requestPin(isScan);
          }
        }, 0L);
  }

  @Override
  public void onSeedLoaded(final byte[] data) {
    // Same thread check as showFragment, so a call from a background task reaches the base body on
    // the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onSeedLoaded(data);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
              RegisterOnChainActivity_.super.onSeedLoaded(data);
            }
          }, 0L);
    }
  }

  @Override
  public void selectStep(final int step) {
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.selectStep(step);
          }
        }, 0L);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    @SuppressWarnings("unchecked")
    T test = (T) beanMap.get(clazz);
    return test;
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null when the id is absent; the unchecked cast lets a wrong view type fail only at the
    // caller.
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap comes first so initActivity's registration lands on onViewChangedNotifier_; the
    // restore follows super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // initActivity runs before super.onCreate, so prefs, isRecover and isHiddenBithdConnect are set and loadSeed has started before the
    // base class sets up.
    initActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_register_on_chain);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Missing ids leave container or recoveryText null, and checkPin is still scheduled; every
    // setContentView schedules it again.
    container = (FrameLayout) hasViews.internalFindViewById(R.id.fl_container);
    recoveryText = (TextView) hasViews.internalFindViewById(R.id.tv_recovery);
    checkPin();
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap.put(clazz, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the base call lets onViewChanged find the new views; the other overloads
    // keep that order.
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

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Extras are read again on a new intent, so isRecover and isHiddenBithdConnect follow the latest one.
    readIntentExtras();
  }

  @Override
  public void goToVerify() {
    // A call at time t reaches the base goToVerify on the UI thread at about t + 600 ms.
    UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            RegisterOnChainActivity_.super.goToVerify();
          }
        }, 600L);
  }

  @Override
  public void loadSeed() {
    // Returns at once while the seed loads off the UI thread; failures are reported as in
    // keepSeed, and each call starts a new task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
          @Override
          public void execute() {
            try {
              RegisterOnChainActivity_.super.loadSeed();
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler()
                  .uncaughtException(Thread.currentThread(), e);
            }
          }
        });
  }

  @Override
  public void showNoSeed() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showNoSeed();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
              RegisterOnChainActivity_.super.showNoSeed();
            }
          }, 0L);
    }
  }

  public final void initActivity(Bundle savedInstanceState) {
    prefs = new AppPreferences_(this);
    // Registers with whichever notifier is current, which onCreate has set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    // loadSeed starts background work before any view is bound, so its base body must not depend on container or
    // recoveryText.
    loadSeed();
  }

  public final void readIntentExtras() {
    // Null extras or a missing key keep the field's current value, so after setIntent with an
    // intent holding only isRecover, isHiddenBithdConnect stays as before.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("isRecover")) {
        isRecover = extras_.getBoolean("isRecover");
      }
      if (extras_.containsKey("isHiddenBithdConnect")) {
        isHiddenBithdConnect = extras_.getBoolean("isHiddenBithdConnect");
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    // The base handling runs first for every request code; the switch then routes the known ones.
    super.onActivityResult(requestCode, resultCode, data);
    // Only request codes 5, 4 and 6 are handled, and the others are ignored. onPinResult and onVerifyResult still post
    // to the UI thread even when already on it.
    switch (requestCode) {
      case REQUEST_VERIFY: {
        onVerifyResult(resultCode);
        break;
      }
      case REQUEST_PIN: {
        onPinResult(resultCode);
        break;
      }
      case REQUEST_SCAN: {
        // Null data or null extras become an empty bundle, so onScanResult then gets a null result rather
        // than the call failing.
        Bundle data_ = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        // getString yields null for a missing key, and that null is passed on unchanged.
        String result = data_.getString("result");
        onScanResult(resultCode, result);
        break;
      }
      default: {
        break;
      }
    }
  }
}
