/*
 * Runs the order chat screen's loading, paging, refresh and send methods on a background executor,
 * and its comment display, refresh-finish and scroll methods on the main thread. onCreate reads
 * the orderId and coinCode extras before the parent onCreate runs. It then sets the layout so
 * onViewChanged binds the toolbar, list, refresh view, call button and chat fragment before
 * initViews. setIntent reads the extras again. IntentBuilder writes both extras under the keys
 * that readIntentExtras reads, with orderId as an int to match getInt.
 */
package com.melrofen.activity.fiattrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.OrderComment;
import com.walletconnect.FiatTradeChatFragment;
import com.walletconnect.FiatTradeChatActivity;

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

public final class FiatTradeChatActivity_
  extends FiatTradeChatActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered during init_. Each setContentView overload notifies it, so view
   * binding and initViews repeat after any content change.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Class-keyed bean store for getBean and putBean; a later putBean for the same class overwrites
   * the earlier one.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  public static FiatTradeChatActivity_.IntentBuilder intentBuilder(Context context) {
    return new FiatTradeChatActivity_.IntentBuilder(context);
  }

  @Override
  public void onLoadmore() {
    // The parent onLoadmore runs off the main thread. A Throwable it raises goes to the default
    // uncaught exception handler and is not returned to the caller.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          FiatTradeChatActivity_.super.onLoadmore();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void addComment(final OrderComment comment) {
    // Unlike showComments, addComment is always posted, even from the main thread. So the parent addComment runs later and
    // never inside the caller's frame.
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        FiatTradeChatActivity_.super.addComment(comment);
      }

    }, 0L);
  }

  @Override
  public void loadComments(final boolean isLoading) {
    // isLoading is captured at call time. The parent loadComments runs in the background with the
    // same error routing as onLoadmore.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          FiatTradeChatActivity_.super.loadComments(isLoading);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showComments(final boolean isLoadMore, final List<OrderComment> orderComments) {
    // On the main thread the parent showComments runs synchronously. Otherwise it is posted to the main
    // thread with no delay, and the caller returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showComments(isLoadMore, orderComments);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          FiatTradeChatActivity_.super.showComments(isLoadMore, orderComments);
        }

      }, 0L);
    }
  }

  @Override
  public void onSend(final String message, final String imageUrl, final String imageSuffix) {
    // The parent onSend runs in the background with the three strings as given. The caller gets no
    // result and no exception back.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          FiatTradeChatActivity_.super.onSend(message, imageUrl, imageSuffix);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Looks the fragment up in the support fragment manager by container id and returns null when
   * nothing is attached there.
   */
  public final Fragment findFragment(int id) {
    return getSupportFragmentManager().findFragmentById(id);
  }

  public final void init_(Bundle savedInstanceState) {
    // Runs while viewChangedNotifier_ is the current notifier, so this activity registers on it.
    // orderId and coinCode are filled before the parent onCreate runs.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("orderId")) {
        // getInt is reached only when the key exists, so an absent orderId leaves orderId unchanged and
        // does not force it to 0.
        orderId = extras_.getInt("orderId");
      }
      if (extras_.containsKey("coinCode")) {
        // Same rule for coinCode: a missing key keeps the earlier value.
        coinCode = extras_.getString("coinCode");
      }
    }
  }

  @SuppressWarnings({
    "unchecked",
    "TypeParameterUnusedInFormals"
  })
  public<T >T getBean(Class<T> clazz) {
    // Returns null for a class never stored. The cast is unchecked, so a wrong type shows up only
    // where the result is used.
    return ((T)this.beans_.get(clazz));
  }

  public<T >void putBean(Class<T> clazz, T bean) {
    this.beans_.put(clazz, bean);
  }

  @SuppressWarnings({
    "unchecked",
    "TypeParameterUnusedInFormals"
  })
  public<T extends View > T internalFindViewById(int id) {
    // Unchecked cast: a view of another type fails at the caller's assignment, and an absent id
    // yields null.
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier so the registration in init_ attaches to it, then restores
    // the previous notifier once the parent onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the swap is undone and triggers onViewChanged, which binds toolbar, recyclerView, springView and chatFragment.
    setContentView(R.layout.activity_fiat_trade_chat);
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Both extras are read again. One missing from the new intent keeps its old value, so orderId
    // and coinCode can end up coming from different intents.
    readIntentExtras();
  }

  @Override
  public void onRefresh() {
    // The parent onRefresh runs in the background with the same error routing as the other
    // background methods; finishRefreshing is available to end the refresh from any thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          FiatTradeChatActivity_.super.onRefresh();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void finishRefreshing() {
    // A call on the main thread finishes at once; a call from a background thread is posted to the
    // main thread with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.finishRefreshing();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          FiatTradeChatActivity_.super.finishRefreshing();
        }

      }, 0L);
    }
  }

  @Override
  public void scrollToBottom() {
    // Same dispatch as finishRefreshing. A direct call on the main thread can run before an
    // addComment that is still queued, because addComment always posts.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.scrollToBottom();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        public void run() {
          FiatTradeChatActivity_.super.scrollToBottom();
        }

      }, 0L);
    }
  }

  @Override
  public void loadPage(final int page) {
    // page is captured when loadPage is called, and this call returns before the parent loadPage runs.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          FiatTradeChatActivity_.super.loadPage(page);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A field gets null when its id is missing from the layout; nothing here guards these three
    // fields.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
    springView = hasViews.internalFindViewById(R.id.sv);
    // The call button is bound only for its click handler, which is attached only when the view
    // exists.
    View view_iv_call = hasViews.internalFindViewById(R.id.iv_call);
    if (view_iv_call!= null) {
      view_iv_call.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FiatTradeChatActivity_.this.onCallClick();
        }

      });
    }
    // Cast to FiatTradeChatFragment. Another fragment type at R.id.cif throws ClassCastException,
    // while no fragment there leaves chatFragment null.
    chatFragment = ((FiatTradeChatFragment) findFragment(R.id.cif));
    // initViews is called only after every field above is bound.
    initViews();
  }

  public static class IntentBuilder
    extends ActivityIntentBuilder<FiatTradeChatActivity_.IntentBuilder>
  {

    public android.app.Fragment fragment_;
    /**
     * Here fragmentSupport_ is the androidx Fragment and fragment_ the platform one, the reverse
     * of how the imports read in the other activity.
     */
    public Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, FiatTradeChatActivity_.class);
    }

    public FiatTradeChatActivity_.IntentBuilder withCoinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    public FiatTradeChatActivity_.IntentBuilder withOrderId(int orderId) {
      // Stored as an int so getInt in readIntentExtras finds it. If orderId were stored under
      // another type, getInt would return 0.
      return super.extra("orderId", orderId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the support fragment first (without options), then the platform fragment, then an
      // Activity context. A plain context uses startActivity, which ignores requestCode, so no
      // result is delivered.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
