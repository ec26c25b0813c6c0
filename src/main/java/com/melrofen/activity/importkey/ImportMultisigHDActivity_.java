/*
 * Runs a multisig HD import screen on top of its superclass and decides which thread each
 * superclass step runs on. onCreate installs this activity's view-change notifier and registers
 * the activity with it. It fills the input-method field, runs the superclass onCreate, restores
 * the earlier notifier and then inflates the layout. Each setContentView call leads to
 * onViewChanged, which binds the views, routes the confirm button to onDetectClick and calls
 * initViews. broadcastAll, broadcastSingle and parseSeedPhrases are moved to BackgroundExecutor,
 * and the display methods always end up on the main thread. IntentBuilder_ starts the screen from
 * a support fragment, a platform fragment or a context.
 */
package com.melrofen.activity.importkey;

import com.walletconnect.ImportMultisigHDActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;

import java.util.ArrayList;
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

public final class ImportMultisigHDActivity_
  extends ImportMultisigHDActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Becomes the current notifier only during onCreate, so listeners registered in that window
   * (this activity, through init_) are the ones that get onViewChanged when setContentView
   * notifies it.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans are keyed by their class, so putBean with a class already present replaces the earlier
   * bean, and getBean for a class never put returns null.
   */
  public final Map<Class<?>, Object> injectedBeans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before init_ so the registration lands on this activity's notifier, and
    // the restore after super.onCreate hands the previous notifier back to other code.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflation happens after the superclass onCreate, so the bound view fields are still null
    // while super.onCreate runs and are filled only when this call reaches onViewChanged.
    setContentView(R.layout.activity_import_multisig_key);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // The cast is unchecked; the caller gets back whatever was stored under that class.
    return ((T) injectedBeans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    injectedBeans_.put(beanClass, bean);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate, so the superclass can rely on the field from its own onCreate
    // onward.
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the content is set lets onViewChanged find the new views. A second
    // setContentView call rebinds the fields, attaches a fresh click listener and runs initViews
    // again.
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
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves the field null, and a view of another type makes the cast throw
    // ClassCastException.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    {
      // The button is looked up again rather than read from confirmButton, and a layout without it
      // just gets no click handling.
      View view = hasViews.internalFindViewById(R.id.btn_confirm);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
              ImportMultisigHDActivity_.this.onDetectClick();
            }

        }
        );
      }
    }
    // Called last so the superclass setup sees every field bound above.
    initViews();
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Typical use is intent(context).startForResult(code), with supportFragment or fragment set
   * first when a fragment should receive the result.
   */
  public static ImportMultisigHDActivity_.IntentBuilder_ intent(Context context) {
    return new ImportMultisigHDActivity_.IntentBuilder_(context);
  }

  @Override
  public void broadcastAll(final TxTool myTx, final ArrayList<byte[]> txs) {
    // Returns to the caller at once, and the superclass broadcast runs later on a background
    // thread.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              ImportMultisigHDActivity_.super.broadcastAll(myTx, txs);
            } catch (Throwable e) {
              // Any Throwable from the background work is handed to the default uncaught-exception
              // handler instead of being dropped silently.
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  @Override
  public void broadcastSingle(final TxTool myTx, final byte[] tx) {
    // Same background dispatch as broadcastAll, for one transaction.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              ImportMultisigHDActivity_.super.broadcastSingle(myTx, tx);
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  @Override
  public void updateAdapterCoin() {
    // On the main thread the superclass runs synchronously. From any other thread it is posted
    // with zero delay, so the caller returns before the UI work happens. Every display method
    // below follows this same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateAdapterCoin();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.updateAdapterCoin();
        }
      }, 0L);
    }
  }

  @Override
  public void showImportError(final ImportTool.ImportError importError) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Needed because the background methods above may report errors from a worker thread.
      super.showImportError(importError);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.showImportError(importError);
        }
      }, 0L);
    }
  }

  @Override
  public void showTxError(final TxTool.TxToolError txError) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTxError(txError);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.showTxError(txError);
        }
      }, 0L);
    }
  }

  @Override
  public void showTxErrorText(final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTxErrorText(message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.showTxErrorText(message);
        }
      }, 0L);
    }
  }

  @Override
  public void confirmBroadcast(final TxTool myTx, final ArrayList<byte[]> txs, final HashMap<String, Long> sendAmount) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The posted Runnable captures the same list and map objects, so changes the caller makes
      // before the post runs are what the superclass sees.
      super.confirmBroadcast(myTx, txs, sendAmount);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.confirmBroadcast(myTx, txs, sendAmount);
        }
      }, 0L);
    }
  }

  @Override
  public void confirmOmniTip() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.confirmOmniTip();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.confirmOmniTip();
        }
      }, 0L);
    }
  }

  @Override
  public void showToastAndReset(final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToastAndReset(message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.showToastAndReset(message);
        }
      }, 0L);
    }
  }

  @Override
  public void confirmOmniAddresses(final String omniAddresses) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.confirmOmniAddresses(omniAddresses);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.confirmOmniAddresses(omniAddresses);
        }
      }, 0L);
    }
  }

  @Override
  public void onImportSuccess() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Runs on the main thread, so a call from the background parse or broadcast work can touch
      // views.
      super.onImportSuccess();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.onImportSuccess();
        }
      }, 0L);
    }
  }

  @Override
  public void updateProgressText(final int progress) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // With frequent calls from a worker, each one queues its own main-thread task and they run
      // in posting order.
      super.updateProgressText(progress);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.updateProgressText(progress);
        }
      }, 0L);
    }
  }

  @Override
  public void parseSeedPhrases() {
    // Uses the same background dispatch as broadcastAll, with no arguments to capture.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              // Runs on a background thread, so any view changes it needs must go through the
              // main-thread methods above.
              ImportMultisigHDActivity_.super.parseSeedPhrases();
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  /**
   * supportFragment and fragment are public fields set by the caller before startForResult, and
   * the first non-null one in that order starts the activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ImportMultisigHDActivity_.IntentBuilder_> {

    public androidx.fragment.app.Fragment supportFragment;
    public Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, ImportMultisigHDActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment!= null) {
        // This path passes no lastOptions, unlike the other three starts.
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // A plain context cannot receive a result, so it only starts the activity
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Always built from the builder's context, even when a fragment did the start.
      return new PostActivityStarter(context);
    }

  }

}
