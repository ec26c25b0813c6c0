/*
 * Wires the token-detection list activity through AndroidAnnotations. Before the inherited
 * onCreate runs, it creates the preferences helper, registers for view changes, gets the input
 * method service and reads the coinCode extra. Setting the layout afterwards binds the toolbar,
 * list, refresher, search field and clear button, then calls initViews. loadFirstPage and loadMore
 * are queued on a background executor, while showTokens is posted to the UI thread, so showTokens
 * may be called from a worker thread. The nested builder sets coinCode and starts the activity
 * from a fragment, an activity or a plain context.
 */
package com.melrofen.activity.receive;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.walletconnect.DetectAssetsTokenListActivity;
import com.walletconnect.AppPreferences_;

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

public final class DetectAssetsTokenListActivity_
  extends DetectAssetsTokenListActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed bean store behind putBean and getBean. Putting the same class again overwrites the
   * earlier bean, and a class never put yields null.
   */
  public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier during initActivity and super.onCreate, so the listener
    // registration lands on onViewChangedNotifier_. The prior notifier is restored before the
    // layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which binds the views and then calls initViews.
    setContentView(R.layout.activity_detect_assets_token_list);
  }

  @Override
  public <T> void putBean(Class<T> beanClazz, T bean) {
    beans_.put(beanClazz, bean);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClazz) {
    return ((T) beans_.get(beanClazz));
  }

  public final void initActivity(Bundle savedInstanceState) {
    new AppPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Obtained before super.onCreate, so inputMethodManager is already set when the inherited onCreate runs.
    inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Missing ids leave the fields null. initViews runs only after every field has been assigned.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    searchEdit = ((EditText) hasViews.internalFindViewById(R.id.et_search));
    {
      // The clear button is stored in clearButton even when null; the click listener is attached only if it
      // exists.
      Button clearButton = ((Button) hasViews.internalFindViewById(R.id.btn_clear));
      this.clearButton = clearButton;
      if (clearButton!= null) {
        clearButton.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            DetectAssetsTokenListActivity_.this.onClearClick();
          }

        }
        );
      }
    }
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each content change reruns onViewChanged, so the fields and the clear listener are rebound
    // and initViews runs again.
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
    // Re-reading on setIntent keeps coinCode in step with the newest intent. Without coinCode the earlier
    // value stays.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    // With no extras, coinCode keeps its previous value, which is the field's default before any
    // intent has been read.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("coinCode")) {
        coinCode = extras_.getString("coinCode");
      }
    }
  }

  /**
   * This is the only entry point and it takes a Context, so fragment_ and fragmentSupport_ stay
   * null unless a caller assigns those public fields. Example:
   * builder(ctx).setCoinCode(code).startForResult(1).
   */
  public static DetectAssetsTokenListActivity_ .DetectAssetsTokenListIntentBuilder_ builder(Context context) {
    return new DetectAssetsTokenListActivity_ .DetectAssetsTokenListIntentBuilder_(context);
  }

  // Runs the inherited implementation on a background thread.
  @Override
  public void loadFirstPage() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        // Anything the inherited method throws is handed to the default uncaught-exception handler
        // of the worker thread instead of being left to the executor.
        try {
          DetectAssetsTokenListActivity_ .super.loadFirstPage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  // Runs the inherited implementation on a background thread.
  @Override
  public void loadMore() {
    // Each call queues its own task, and nothing here stops a loadMore from being queued while a
    // loadFirstPage task is still pending.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          DetectAssetsTokenListActivity_ .super.loadMore();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  // Runs the inherited implementation on the UI thread.
  @Override
  public void showTokens(final String keyword, final boolean append, final List<TokenService.TokenInfo> tokens) {
    // keyword, append and tokens are final so the posted task can capture them, which lets the caller be on
    // any thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // With a delay of 0 the task is posted for the main thread, where the inherited showTokens
        // runs with the captured arguments.
        DetectAssetsTokenListActivity_ .super.showTokens(keyword, append, tokens);
      }

    }
    , 0);
  }

  public static class DetectAssetsTokenListIntentBuilder_
    extends ActivityIntentBuilder<DetectAssetsTokenListActivity_ .DetectAssetsTokenListIntentBuilder_>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public DetectAssetsTokenListIntentBuilder_(Context context) {
      super(context, DetectAssetsTokenListActivity_.class);
    }

    /**
     * Writes the key that readIntentExtras looks up, so the value becomes coinCode in the started
     * activity.
     */
    public DetectAssetsTokenListActivity_ .DetectAssetsTokenListIntentBuilder_ setCoinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Prefers fragmentSupport_, then fragment_, then an Activity context. A non-Activity context
      // falls back to startActivity, where requestCode has no effect.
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
      // Returns a starter bound to the builder's context, which callers can use for follow-up
      // steps such as transition animations.
      return new PostActivityStarter(context);
    }

  }

}
