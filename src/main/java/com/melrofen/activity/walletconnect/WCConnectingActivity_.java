/*
 * Runs a wallet-connection screen. It reads a connection URI and a name from the launching intent,
 * and it binds a toolbar and three progress-dot images from activity_wc_connecting before calling
 * initViews. onCreate installs this activity's view notifier, reads the extras, runs the parent
 * onCreate and inflates the layout. Each setContentView overload then fires onViewChanged, which
 * fills the view fields. showConnectError, abortConnecting and animateLoading hand the parent's
 * work to the main thread. IntentBuilder writes both extras under the keys that readIntentExtras
 * reads, and it starts the screen from a fragment, an activity or any context.
 */
package com.melrofen.activity.walletconnect;

import com.walletconnect.WCConnectingActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WCConnectingActivity_ extends WCConnectingActivity implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Notifier owned by this instance; onViewChanged runs each time it fires after a setContentView
   * call.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public final Map<Class<?>, Object> androidAnnotationsBeans = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped in first so that init_ registers this activity with its own
    // notifier. The previous one is restored after super.onCreate, so registrations made elsewhere
    // later are unaffected.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so uri and dappName already hold the intent values while the
    // parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // This goes through the setContentView override below and so triggers onViewChanged.
    setContentView(R.layout.activity_wc_connecting);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Without this call the view fields would stay null, or stale, after a layout change.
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

  /**
   * Must run while onViewChangedNotifier_ is the current static notifier, because
   * registerOnViewChangedListener adds the listener to that one.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void showConnectError() {
    // The parent showConnectError is always run through the main-thread executor, with no delay, so callers may
    // invoke this from any thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WCConnectingActivity_.super.showConnectError();
      }
    }, 0L);
  }

  public static WCConnectingActivity_.IntentBuilder intentBuilder(Context context) {
    return new WCConnectingActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups return null for ids absent from the current layout, so these fields may be null when
    // initViews runs.
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
    dot1View = (ImageView) hasViews.internalFindViewById(R.id.iv_progress1);
    dot2View = (ImageView) hasViews.internalFindViewById(R.id.iv_progress2);
    dot3View = (ImageView) hasViews.internalFindViewById(R.id.iv_progress3);
    TextView tvInfo = (TextView) hasViews.internalFindViewById(R.id.tv_info);
    // initViews runs only after the fields above are assigned, and again after every layout change.
    initViews();
  }

  @Override
  public void abortConnecting() {
    // Like showConnectError, this is posted to the main thread with no delay.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WCConnectingActivity_.super.abortConnecting();
      }
    }, 0L);
  }

  @Override
  public void animateLoading() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WCConnectingActivity_.super.animateLoading();
      }
    }, 0L);
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // Unchecked cast: a wrong T at the call site throws ClassCastException at the caller's
    // assignment, not here.
    return (T) findViewById(viewId);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reading keeps uri and dappName in step with the latest intent.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  public final void readIntentExtras() {
    // getIntent is read each time, so after setIntent the new intent's extras are used.
    Bundle extras_ = getIntent().getExtras();
    // With no extras or a missing key, uri and dappName keep their earlier values. A key that is
    // present with a null value sets the field to null.
    if (extras_!= null) {
      if (extras_.containsKey("wcUri")) {
        this.uri = extras_.getString("wcUri");
      }
      if (extras_.containsKey("mCoinCode")) {
        // The "mCoinCode" extra fills dappName; withCoinCode writes this same key.
        this.dappName = extras_.getString("mCoinCode");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    // Returns null when no bean of that class was put.
    return (T) androidAnnotationsBeans.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    // A second put for the same class replaces the first.
    androidAnnotationsBeans.put(beanClass, bean);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<WCConnectingActivity_.IntentBuilder> {

    public Fragment fragment2;

    public androidx.fragment.app.Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, WCConnectingActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Picks the launcher in this order: androidx fragment, then platform fragment, then an
      // Activity context. A plain context falls back to startActivity, so requestCode is ignored
      // and no result comes back.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment2 != null) {
          fragment2 .startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context .startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public WCConnectingActivity_.IntentBuilder withCoinCode(String coinCode) {
      return super.extra("mCoinCode", coinCode);
    }

    public WCConnectingActivity_.IntentBuilder withWcUri(String wcUri) {
      return super.extra("wcUri", wcUri);
    }

  }

}
