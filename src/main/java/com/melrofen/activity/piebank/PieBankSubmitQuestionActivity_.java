/*
 * Adds view binding, intent-extra reading and thread switching to the question-submission screen.
 * onCreate first makes this instance's notifier current. Inside that window, init_ registers the
 * listener and reads the extras. After the base onCreate, it sets the layout, which triggers
 * onViewChanged to bind the toolbar, list, refresh view and chat fragment before initViews.
 * loadComments and onSend hand the base logic to a background executor. addComment, showComments,
 * finishLoading and onSendFailed always reach the base on the main thread.
 * SubmitQuestionIntentBuilder stores its extras under the same keys that readIntentExtras reads
 * back.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.instantordercomment.InstantOrderComment;
import com.liaoinstan.springview.widget.SpringView;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.PieBankSubmitQuestionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PieBankSubmitQuestionActivity_
  extends PieBankSubmitQuestionActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that the three setContentView overrides fire, so onViewChanged runs only
   * once a layout is in place.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds at most one bean per class key; putBean with a key already present replaces the earlier
   * bean.
   */
  public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Unchecked cast that returns null when nothing was stored for the class; a wrongly typed bean
    // fails only where the caller uses it.
    return ((T) beanMap_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap_.put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps the static current notifier for this instance's one so that
    // registerOnViewChangedListener in init_ attaches here; the previous notifier comes back two
    // lines later.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // Runs before any layout is set, so the bound view fields and chatFragment are still null
    // inside the base onCreate.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires notifyViewChanged, which runs onViewChanged and through it
    // initViews.
    setContentView(R.layout.activity_instant_trade_submit_question);
  }

  public final void init_(Bundle savedInstanceState) {
    // Only works while this instance's notifier is current, that is, between the two
    // replaceNotifier calls in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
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
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
    springView = (SpringView) hasViews.internalFindViewById(R.id.sv);
    // Found through the support fragment manager rather than by view lookup; null when no fragment
    // carries that id.
    chatFragment = ((FiatTradeChatFragment) findFragment(R.id.cif));
    // Called after every field above is assigned, so initViews can rely on them.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public final Fragment findFragment(int id) {
    return getSupportFragmentManager().findFragmentById(id);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading the extras keeps orderId, isDeposit and currencyCode in step with an intent set
    // after creation.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras bundle, all three fields keep whatever values they already had.
    if (extras_ == null) {
      return ;
    }
    // Each field changes only when its key is present, so a missing key leaves the field as it was
    // instead of resetting it.
    if (extras_.containsKey("orderId")) {
      orderId = extras_.getInt("orderId");
    }
    if (extras_.containsKey("isDeposit")) {
      isDeposit = extras_.getBoolean("isDeposit");
    }
    if (extras_.containsKey("currencyCode")) {
      currencyCode = extras_.getString("currencyCode");
    }
  }

  @Override
  public void addComment(final InstantOrderComment comment) {
    // On the main thread the base method runs at once; from any other thread it is posted with
    // zero delay and this call returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.addComment(comment);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankSubmitQuestionActivity_.super.addComment(comment);
        }
      }
      , 0);
    }
  }

  @Override
  public void loadComments() {
    // Returns at once while the base method runs on an executor thread; any Throwable goes to the
    // default uncaught exception handler rather than being swallowed by the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          PieBankSubmitQuestionActivity_.super.loadComments();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void showComments(final boolean hasMore, final List<InstantOrderComment> comments) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showComments(hasMore, comments);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankSubmitQuestionActivity_.super.showComments(hasMore, comments);
        }
      }
      , 0);
    }
  }

  @Override
  public void onSend(final String currencyCode, final String content, final String type) {
    // Same background dispatch as loadComments; the three arguments are final so the task can
    // capture them.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          PieBankSubmitQuestionActivity_.super.onSend(currencyCode, content, type);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Starts a builder for launching this screen; chain orderId, isDeposit and currencyCode, then
   * start it.
   */
  public static PieBankSubmitQuestionActivity_ .SubmitQuestionIntentBuilder newBuilder(Context context) {
    return new PieBankSubmitQuestionActivity_ .SubmitQuestionIntentBuilder(context);
  }

  @Override
  public void finishLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.finishLoading();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankSubmitQuestionActivity_.super.finishLoading();
        }
      }
      , 0);
    }
  }

  @Override
  public void onSendFailed() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onSendFailed();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankSubmitQuestionActivity_.super.onSendFailed();
        }
      }
      , 0);
    }
  }

  public static class SubmitQuestionIntentBuilder
      extends ActivityIntentBuilder<PieBankSubmitQuestionActivity_.SubmitQuestionIntentBuilder>
  {

    public android.app.Fragment fragment_;
    public Fragment fragmentSupport_;

    public SubmitQuestionIntentBuilder(Context context) {
      super(context, PieBankSubmitQuestionActivity_.class);
    }

    public PieBankSubmitQuestionActivity_.SubmitQuestionIntentBuilder orderId(int orderId) {
      // The key must match the string that readIntentExtras checks; the value travels as an int
      // extra.
      return super.extra("orderId", orderId);
    }

    public PieBankSubmitQuestionActivity_.SubmitQuestionIntentBuilder isDeposit(boolean isDeposit) {
      return super.extra("isDeposit", isDeposit);
    }

    public PieBankSubmitQuestionActivity_.SubmitQuestionIntentBuilder currencyCode(String currencyCode) {
      return super.extra("currencyCode", currencyCode);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes precedence, then a platform fragment, then the context itself.
      if (fragmentSupport_ == null) {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is dropped and a
            // plain start is done.
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      } else {
        // This branch passes no options bundle, unlike the other three start paths.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      return new PostActivityStarter(context);
    }

  }

}
