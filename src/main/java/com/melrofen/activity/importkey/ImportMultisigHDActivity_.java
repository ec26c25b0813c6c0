package com.melrofen.activity.importkey;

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
import com.walletconnect.g9;
import com.walletconnect.i30;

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

/**
 * Activity that binds its views and click handler after each setContentView, and runs the
 * overridden superclass calls either on a background thread or on the main thread.
 */
public final class ImportMultisigHDActivity_
  extends i30
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> injectedBeans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers this activity with whichever notifier is current, so this activity's own
    // notifier is installed first. Without the swap, onViewChanged would never fire here. The
    // previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the notifier is restored. The overridden setContentView still notifies this
    // activity's notifier, which fills the view fields. ImportMultisigKeyActivity_ uses the same
    // layout.
    setContentView(R.layout.activity_import_multisig_key);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Unchecked cast. Returns null when no bean was stored for the class.
    return ((T) injectedBeans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    // Holds one bean per class; a second put replaces the first.
    injectedBeans_.put(beanClass, bean);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    r = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so the view fields are rebound whenever the content
    // view is replaced.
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
    // Each field stays null if the layout lacks that id.
    m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    n = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    p = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    q = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    {
      View view = hasViews.internalFindViewById(R.id.btn_confirm);
      // The click handler is attached only when the button exists.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
              ImportMultisigHDActivity_.this.D3();
            }

        }
        );
      }
    }
    // Called only after all view fields have been assigned.
    L3();
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Unchecked cast, so a wrong target type fails with ClassCastException at the caller's
    // assignment.
    return ((T) findViewById(id));
  }

  public static ImportMultisigHDActivity_.IntentBuilder_ intent(Context context) {
    return new ImportMultisigHDActivity_.IntentBuilder_(context);
  }

  @Override
  public void B3(final TxTool myTx, final ArrayList<byte[]> txs) {
    // Returns at once, and the superclass body runs later on a background thread. An empty id and
    // serial with zero delay mean the task is neither delayed nor queued behind other tasks, so
    // repeated calls can overlap. The list is shared with the caller, not copied.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              ImportMultisigHDActivity_.super.B3(myTx, txs);
            } catch (Throwable e) {
              // Anything thrown goes to the default uncaught-exception handler rather than ending
              // inside the executor.
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  @Override
  public void C3(final TxTool myTx, final byte[] tx) {
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              ImportMultisigHDActivity_.super.C3(myTx, tx);
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  @Override
  public void K3() {
    // On the main thread the superclass runs before this returns. From any other thread it is
    // posted and runs later, so a worker-thread caller cannot count on its effects yet.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.K3();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.K3();
        }
      }, 0L);
    }
  }

  @Override
  public void O3(final ImportTool.ImportError importError) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.O3(importError);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.O3(importError);
        }
      }, 0L);
    }
  }

  @Override
  public void P3(final TxTool.TxToolError txError) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.P3(txError);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.P3(txError);
        }
      }, 0L);
    }
  }

  @Override
  public void Q3(final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.Q3(message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.Q3(message);
        }
      }, 0L);
    }
  }

  @Override
  public void R3(final TxTool myTx, final ArrayList<byte[]> txs, final HashMap<String, Long> sendAmount) {
    // The list and map are posted by reference, so changes the caller makes after this call are
    // seen when the task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.R3(myTx, txs, sendAmount);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.R3(myTx, txs, sendAmount);
        }
      }, 0L);
    }
  }

  @Override
  public void S3() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.S3();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.S3();
        }
      }, 0L);
    }
  }

  @Override
  public void T3(final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.T3(message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.T3(message);
        }
      }, 0L);
    }
  }

  @Override
  public void U3(final String omniAddresses) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.U3(omniAddresses);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.U3(omniAddresses);
        }
      }, 0L);
    }
  }

  @Override
  public void W3() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.W3();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.W3();
        }
      }, 0L);
    }
  }

  @Override
  public void X3(final int progress) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.X3(progress);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          ImportMultisigHDActivity_.super.X3(progress);
        }
      }, 0L);
    }
  }

  @Override
  public void Y3() {
    // Uses the same background dispatch as B3, with no arguments to capture.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
            try {
              ImportMultisigHDActivity_.super.Y3();
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }

        });
  }

  /**
   * Builds the launch intent. startForResult uses the first non-null target among supportFragment,
   * fragment and context.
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
        // This path passes requestCode but not lastOptions.
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // A plain context cannot receive a result, so it only starts the activity
          if (context instanceof Activity) {
            g9.t(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returns a starter bound to the context whichever target launched the activity.
      return new PostActivityStarter(context);
    }

  }

}
