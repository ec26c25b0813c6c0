/*
 * Wraps ChooseCoinActivity with AndroidAnnotations plumbing. onCreate installs this activity's
 * view notifier, copies the isHd and isMultisig extras and the input method service into inherited
 * fields, then sets the layout, which makes onViewChanged bind views, wire clicks, and call
 * initViews and setupRefresh. showCoins, stopRefreshing and closeSearch are reposted to the main
 * thread, while loadCoins and loadMore run their base versions on a background executor, so the
 * display methods may be called from a background thread. CoinPickerIntentBuilder builds the
 * Intent that launches this class.
 */
package com.melrofen.activity.importkey;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.walletconnect.ChooseCoinActivity;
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

public final class ChooseCoinActivity_
  extends ChooseCoinActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners that init_ registers; each setContentView override notifies it, which runs
   * onViewChanged.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds at most one bean per class; a later putBean for the same class replaces the earlier one,
   * and getBean returns null for a class never stored.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  public static CoinPickerIntentBuilder intentBuilder(Context context) {
    return new CoinPickerIntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this notifier the static current one and returns the old one, so the
    // registration inside init_ lands here; the old one is restored right after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so isHd, isMultisig and inputMethodManager are already set
    // when the base onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The setContentView(int) override below calls notifyViewChanged after inflating, so the views
    // are bound only once the base onCreate has finished.
    setContentView(R.layout.activity_choose_coin);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
    // Re-reads extras whenever the intent is replaced; a key absent from the new intent leaves its
    // field at the previous value.
    readIntentExtras();
  }

  public final void init_(Bundle savedInstanceState) {
    new AppPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    readIntentExtras();
  }

  /**
   * Each extra is copied only when its key is present. Example: an intent built with
   * multisig(true) alone sets isMultisig to true and leaves isHd untouched; with no extras bundle,
   * neither field changes.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("isHd")) {
        isHd = extras_.getBoolean("isHd");
      }
      if (extras_.containsKey("isMultisig")) {
        isMultisig = extras_.getBoolean("isMultisig");
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any lookup returns null if the layout lacks that id; the fields are assigned regardless, and
    // only the three click targets are null-checked.
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    searchView = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
    searchInput = ((EditText) hasViews.internalFindViewById(R.id.et_search));
    searchLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
    clearButton = ((Button) hasViews.internalFindViewById(R.id.btn_clear));
    {
      // The back view is not stored; it is found only to attach the handler that calls
      // onBackClick.
      View view = hasViews.internalFindViewById(R.id.iv_back);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ChooseCoinActivity_.this.onBackClick();
          }

        }
        );
      }
    }
    if (clearButton!= null) {
      clearButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChooseCoinActivity_.this.onClearClick();
        }

      }
      );
    }
    if (searchView!= null) {
      searchView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChooseCoinActivity_.this.onSearchClick();
        }

      }
      );
    }
    // These run after every field above is assigned, so they see the views of the current layout.
    initViews();
    setupRefresh();
  }

  @Override
  public void showCoins(final boolean success, final List<TokenService.TokenInfo> tokens) {
    // Parameters are final so the Runnable can capture them; the base showCoins then runs on the
    // main thread, whatever thread called this.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChooseCoinActivity_.super.showCoins(success, tokens);
      }

    }
    , 0);
  }

  @Override
  public void stopRefreshing() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChooseCoinActivity_.super.stopRefreshing();
      }

    }
    , 0);
  }

  @Override
  public void closeSearch() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChooseCoinActivity_.super.closeSearch();
      }

    }
    , 0);
  }

  @Override
  public void loadCoins() {
    // Returns at once; the base loadCoins runs on an executor thread, and any Throwable is passed
    // to the default uncaught-exception handler instead of being lost inside the task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChooseCoinActivity_.super.loadCoins();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Same background dispatch and error routing as loadCoins.
   */
  @Override
  public void loadMore() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChooseCoinActivity_.super.loadMore();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class CoinPickerIntentBuilder
      extends ActivityIntentBuilder<CoinPickerIntentBuilder> {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public CoinPickerIntentBuilder(Context context) {
      super(context, ChooseCoinActivity_.class);
    }

    /**
     * Tries a support fragment, then a platform fragment, then an Activity context, then any other
     * context. Example: built from a non-Activity context with both fragments null, it reaches
     * context.startActivity, so requestCode is dropped and no result returns. The support-fragment
     * branch omits lastOptions.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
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

    /**
     * Writes the same "isMultisig" key that readIntentExtras reads.
     */
    public CoinPickerIntentBuilder multisig(boolean multisig) {
      return super.extra("isMultisig", multisig);
    }

  }

}
