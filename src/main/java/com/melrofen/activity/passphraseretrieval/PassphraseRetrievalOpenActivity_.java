/*
 * Opens the passphrase-retrieval starting screen, which takes no extras. onCreate swaps in this
 * activity's notifier, registers for view changes, runs the base onCreate and sets the layout.
 * onViewChanged then binds the toolbar, the refresher, two text views and the open button,
 * attaches the two click handlers and calls initViews. loadFee is pushed onto a background task,
 * while showFee, resetFee and stopRefreshing are forced onto the main thread, so fee work started
 * off the UI can report back to views. A nested builder starts the screen from a Context or a
 * support Fragment.
 */
package com.melrofen.activity.passphraseretrieval;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.PassphraseRetrievalOpenActivity;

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
 * Opening screen: reads no extras. It binds views, wires tv_tutorials to onTutorialsClick and btn_open to onOpenClick,
 * then calls initViews.
 */
public final class PassphraseRetrievalOpenActivity_ extends PassphraseRetrievalOpenActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Each setContentView overload notifies this notifier, which reruns onViewChanged and so rebinds
   * the views and calls initViews again.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans are keyed by class, so there is one bean per class. getBean returns null for a class
   * never put.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap();

  /**
   * Only registers for view changes. No intent extras are read, so setIntent is not overridden.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was in place before. Putting it back after
    // super.onCreate confines registrations to this activity's create step.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged. View fields are bound and initViews runs only from here on,
    // and again on each later setContentView.
    setContentView(R.layout.activity_passphrase_retrieval_open);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T
      extends View> T internalFindViewById(int id) {
    // Returns null when the current layout lacks the id. The cast is unchecked, so a type mismatch
    // fails at the caller's assignment.
    return ((T)(findViewById(id)));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
    // Each field is null if the layout has no view with that id.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    amountText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
    tipThreeText = ((TextView) hasViews.internalFindViewById(R.id.tv_tip_three));
    openButton = ((Button) hasViews.internalFindViewById(R.id.btn_open));
    // tv_tutorials is looked up only to attach a listener and is not kept in a field.
    View view = hasViews.internalFindViewById(R.id.tv_tutorials);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PassphraseRetrievalOpenActivity_.this.onTutorialsClick();
        }

    }
    );
    }
    // openButton is checked after it is assigned. A layout without btn_open leaves openButton null and onOpenClick
    // unreachable by click.
    if (openButton!= null) {
      openButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PassphraseRetrievalOpenActivity_.this.onOpenClick();
        }

    }
    );
    }
    // Runs after both listeners are attached, so a listener that initViews sets on these views
    // replaces the one set here.
    initViews();
  }

  public static PassphraseRetrievalOpenActivity_ .OpenActivityIntentBuilder_ intentBuilder(Context context) {
    return new PassphraseRetrievalOpenActivity_ .OpenActivityIntentBuilder_(context);
  }

  /**
   * The builder keeps the fragment, so startForResult routes the result to that fragment rather
   * than to its host activity.
   */
  public static PassphraseRetrievalOpenActivity_ .OpenActivityIntentBuilder_ intentBuilder(Fragment supportFragment) {
    return new PassphraseRetrievalOpenActivity_ .OpenActivityIntentBuilder_(supportFragment);
  }

  /**
   * The body of loadFee runs on a background task with no delay, and the caller returns at once. Any
   * throwable goes to the default uncaught exception handler rather than being dropped.
   */
  @Override
  public void loadFee() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PassphraseRetrievalOpenActivity_.super.loadFee();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T>
      T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T>
      void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  /**
   * On the main thread showFee runs inline. From any other thread it is posted with no delay, and the
   * caller returns before it runs. resetFee and stopRefreshing follow the same rule.
   */
  @Override
  public void showFee() {
    // The test compares the calling thread with the main looper's thread. A call from a background
    // task, such as one started by loadFee, takes the posting branch.
    if ((Thread.currentThread() == getMainLooper().getThread())) {
      PassphraseRetrievalOpenActivity_.super.showFee();
    } else {
      // Posting with delay 0 queues the call behind work already waiting on the main thread rather
      // than running it at once.
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PassphraseRetrievalOpenActivity_.super.showFee();
        }

      }
      , 0);
    }
  }

  @Override
  public void resetFee() {
    if ((Thread.currentThread() == getMainLooper().getThread())) {
      PassphraseRetrievalOpenActivity_.super.resetFee();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PassphraseRetrievalOpenActivity_.super.resetFee();
        }

      }
      , 0);
    }
  }

  @Override
  public void stopRefreshing() {
    if ((Thread.currentThread() == getMainLooper().getThread())) {
      PassphraseRetrievalOpenActivity_.super.stopRefreshing();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PassphraseRetrievalOpenActivity_.super.stopRefreshing();
        }

      }
      , 0);
    }
  }

  public static class OpenActivityIntentBuilder_
      extends ActivityIntentBuilder<PassphraseRetrievalOpenActivity_ .OpenActivityIntentBuilder_> {

    /**
     * No constructor sets fragment_. It is used only if assigned directly, and only when
     * supportFragment_ is null.
     */
    public android.app.Fragment fragment_;
    public Fragment supportFragment_;

    public OpenActivityIntentBuilder_(Context context) {
      super(context, PassphraseRetrievalOpenActivity_.class);
    }

    public OpenActivityIntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the context used for plain starts and for the
      // PostActivityStarter.
      super(fragment.getActivity(), PassphraseRetrievalOpenActivity_.class);
      supportFragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment_!= null) {
        // A support fragment takes precedence and is started without lastOptions.
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // From a non-Activity context the start has no request code, so no result is
            // delivered.
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
