/*
 * Connects MyAdsContentActivity to its layout, a preferences object, the "coin" extra and its
 * threads. A caller launches it through intent(context) and withCoin. onCreate creates prefs and
 * reads coin before the base onCreate, and setContentView then fires onViewChanged. That method
 * finds the toolbar, status text, switch, tab layout and pager, hooks the switch and the add
 * button, and calls initViews. loadAdsStatus runs in the background, while showAdsStatus and
 * onAdsStatusFailed run their base methods on the main thread.
 */
package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AppPreferences_;
import com.walletconnect.MyAdsContentActivity;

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
 * Activity over MyAdsContentActivity. It reads the "coin" extra, binds views after each setContentView, runs onAdsStatusFailed and
 * showAdsStatus on the UI thread, and runs loadAdsStatus in the background.
 */
public final class MyAdsContentActivity_
  extends MyAdsContentActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered in init_, and each setContentView overload fires it.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean, one object per class, and a later put replaces an earlier one.
   */
  public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object> ();

  public MyAdsContentActivity_() {
  }

  public static MyAdsContentActivity_.MyAdsContentIntentBuilder_ intent(Context context) {
    // Each call gives a new builder aimed at MyAdsContentActivity_.
    return new MyAdsContentActivity_.MyAdsContentIntentBuilder_(context);
  }

  @Override
  public void onAdsStatusFailed() {
    // A main-thread caller gets super.onAdsStatusFailed immediately. Other threads get it posted, so it completes
    // after this call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onAdsStatusFailed();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          MyAdsContentActivity_ .super.onAdsStatusFailed();
        }

      }
      , 0);
    }
  }

  public final void init_(Bundle savedInstanceState) {
    // prefs gets a new object on each init_, before the base onCreate runs.
    prefs = new AppPreferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadIntentExtras();
  }

  public final void loadIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // When there are no extras, coin is left unchanged. When "coin" is absent, coin is also left
    // unchanged.
    if (extras_ == null) {
      return ;
    }
    if (extras_.containsKey("coin")) {
      // A value of another class under "coin" makes this cast throw ClassCastException.
      coin = ((Coin) extras_.getSerializable("coin"));
    }
  }

  @Override
  public <T >T getBean(Class<T> beanClass) {
    // Returns null for a class never passed to putBean, and the cast is unchecked.
    return (T) beanMap_.get(beanClass);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ runs while this instance's notifier is installed and before super.onCreate, so prefs and coin
    // are set before the base class runs. The prior notifier is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call fires onViewChanged, so the view fields stay null until the base onCreate has
    // returned.
    setContentView(R.layout.activity_my_ads_content);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // This runs after every setContentView, so all views are looked up again. An id absent from
    // the layout leaves its field null.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    adsStatusView = hasViews.internalFindViewById(R.id.tv_ads_status);
    adsStatusSwitch = hasViews.internalFindViewById(R.id.sw_ads_status);
    tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
    viewPager = hasViews.internalFindViewById(R.id.view_pager);
    // tv_add is only a local. It is used to attach onAddClick and is not stored on the activity.
    View view_tv_add = hasViews.internalFindViewById(R.id.tv_add);
    // Clicks on the switch go to onAdsStatusClick, and a layout without the switch skips this.
    if (adsStatusSwitch!= null) {
      adsStatusSwitch.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MyAdsContentActivity_ .this.onAdsStatusClick();
        }

      }
      );
    }
    if (view_tv_add!= null) {
      view_tv_add.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MyAdsContentActivity_ .this.onAddClick();
        }

      }
      );
    }
    // initViews runs after the view fields are assigned, and again after every setContentView.
    initViews();
  }

  @Override
  public <T >void putBean(Class<T> beanClass, T bean) {
    beanMap_.put(beanClass, bean);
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
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // coin is refreshed from the replaced intent under the same keep-if-absent rule.
    loadIntentExtras();
  }

  @Override
  public void showAdsStatus() {
    // This uses the same rule as onAdsStatusFailed: synchronous on the main thread, posted otherwise.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAdsStatus();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          MyAdsContentActivity_ .super.showAdsStatus();
        }

      }
      , 0);
    }
  }

  @Override
  public void loadAdsStatus() {
    // super.loadAdsStatus runs on a background thread, one at a time in the serial "ads_status", and any
    // throw goes to the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "ads_status") {


      @Override
      public void execute() {
        try {
          MyAdsContentActivity_ .super.loadAdsStatus();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class MyAdsContentIntentBuilder_
      extends ActivityIntentBuilder<MyAdsContentActivity_.MyAdsContentIntentBuilder_> {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public MyAdsContentIntentBuilder_(Context context) {
      super(context, MyAdsContentActivity_.class);
    }

    /**
     * Writes under "coin", the key that loadIntentExtras reads.
     */
    public MyAdsContentActivity_.MyAdsContentIntentBuilder_ withCoin(Coin coin) {
      return super.extra("coin", coin);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The launcher is chosen in a fixed order: support fragment, then framework fragment, then
      // an Activity context. The support-fragment path ignores lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity gets a plain start, so requestCode is not passed.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned whichever launch path was taken, built on the builder's context.
      return new PostActivityStarter(context);
    }

  }

}
