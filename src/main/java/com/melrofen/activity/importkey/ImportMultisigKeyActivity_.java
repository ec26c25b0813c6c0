/*
 * Runs a multisig key import screen on top of its superclass and decides which thread each
 * superclass step runs on. In onCreate the activity registers itself with its own view-change
 * notifier, fills the input-method field, runs the superclass onCreate, restores the earlier
 * notifier and inflates the layout. Every setContentView call triggers onViewChanged, which binds
 * views, routes the confirm button to onDetectClick and calls initViews. Only broadcastKeyTx runs
 * in the background, and the display and confirmation methods always run on the main thread.
 * IntentBuilder_ starts the screen from a support fragment, a platform fragment or a context.
 */
package com.melrofen.activity.importkey;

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
import com.walletconnect.ImportMultisigKeyActivity;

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

public final class ImportMultisigKeyActivity_
  extends ImportMultisigKeyActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Only listeners registered while this notifier is current, during onCreate, receive its
   * onViewChanged calls.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * One bean per class; a later putBean for the same class overwrites, and an absent class yields
   * null.
   */
  public final Map<Class<?>, Object> injectedBeans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The order matters: swapping before init_ makes its registration target this notifier, and
    // restoring afterwards leaves other code with the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // View fields stay null throughout super.onCreate and are bound only by this inflation.
    setContentView(R.layout.activity_import_multisig_key);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) injectedBeans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    injectedBeans_.put(beanClass, bean);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate so the superclass has it from its first lifecycle call.
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notification comes after the content is in place, so lookups in onViewChanged see it.
    // Calling setContentView again repeats the binding, the listener and initViews.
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
    // A view absent from the layout leaves its field null, and a view of a different type throws
    // ClassCastException.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    {
      // A second lookup, not confirmButton, decides whether a listener is attached, and a missing
      // button gets none.
      View view = hasViews.internalFindViewById(R.id.btn_confirm);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
              ImportMultisigKeyActivity_.this.onDetectClick();
            }

        }
        );
      }
    }
    // Last step, so every field is bound when the superclass setup runs.
    initViews();
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Used as intent(context).startForResult(code).
   */
  public static ImportMultisigKeyActivity_.IntentBuilder_ intent(Context context) {
    return new ImportMultisigKeyActivity_.IntentBuilder_(context);
  }

  @Override
  public void broadcastKeyTx(final byte[] tx, final TxTool myTx) {
    // The caller gets control back immediately, and the superclass broadcast runs on a background
    // thread.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              ImportMultisigKeyActivity_.super.broadcastKeyTx(tx, myTx);
            } catch (Throwable e) {
              // Failures are passed to the default uncaught-exception handler rather than lost
              // inside the executor.
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  @Override
  public void updateAdapterCoin() {
    // Runs inline on the main thread. Otherwise it is posted with zero delay and runs after the
    // caller returns. The remaining display methods share this rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateAdapterCoin();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigKeyActivity_.super.updateAdapterCoin();
        }
      }, 0L);
    }
  }

  @Override
  public void showImportError(final ImportTool.ImportError error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showImportError(error);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigKeyActivity_.super.showImportError(error);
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
          ImportMultisigKeyActivity_.super.showTxError(txError);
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
          ImportMultisigKeyActivity_.super.showTxErrorText(message);
        }
      }, 0L);
    }
  }

  @Override
  public void confirmKeyBroadcast(final TxTool myTx, final byte[] tx) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The posted Runnable holds the same byte array, so edits made to it before the post runs
      // are visible to the superclass.
      super.confirmKeyBroadcast(myTx, tx);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigKeyActivity_.super.confirmKeyBroadcast(myTx, tx);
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
          ImportMultisigKeyActivity_.super.confirmOmniAddresses(omniAddresses);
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
          ImportMultisigKeyActivity_.super.showToastAndReset(message);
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
          ImportMultisigKeyActivity_.super.confirmOmniTip();
        }
      }, 0L);
    }
  }

  /**
   * The caller sets supportFragment or fragment first, and the first non-null in that order, then
   * the context, starts the activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ImportMultisigKeyActivity_.IntentBuilder_> {

    public androidx.fragment.app.Fragment supportFragment;
    public Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, ImportMultisigKeyActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment!= null) {
        // Starts without lastOptions, unlike the other paths.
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
      // Built from the builder's context whichever path started the activity.
      return new PostActivityStarter(context);
    }

  }

}
