/*
 * Starts the ad detail screen and connects AdvertDetailActivity to its views, its extras and its
 * threads. A caller builds the launch Intent with intent(context) and the with methods, whose keys
 * match those read back by loadIntentExtras. In onCreate the extras are read into fields before
 * the base onCreate runs. The setContentView call then fires onViewChanged, which finds the
 * toolbar, price container and rate view, wires the rate click, and calls initToolbar and initAd.
 * loadAd, showAd and showLoadError are overridden only to change which thread runs the base
 * method.
 */
package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.walletconnect.AdvertDetailActivity;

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
 * Activity over AdvertDetailActivity. It reads the "ad", "reload", "hideChatIcon" and "coin" extras into fields and
 * rebinds views after every setContentView. showLoadError and showAd are moved onto the UI thread, and loadAd onto a
 * background thread.
 */
public final class AdvertDetailActivity_
  extends AdvertDetailActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered in init_. Each setContentView overload fires it, which ends in
   * onViewChanged on this instance.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean with one object per class key, so a second put for the same class
   * replaces the first.
   */
  public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object> ();

  public AdvertDetailActivity_() {
  }

  /**
   * Returns a new builder whose Intent targets AdvertDetailActivity_.
   */
  public static AdvertDetailActivity_.AdvertDetailIntentBuilder_ intent(Context context) {
    return new AdvertDetailActivity_.AdvertDetailIntentBuilder_(context);
  }

  @Override
  public void showLoadError() {
    // This is always posted, even from the main thread. super.showLoadError therefore runs after this call
    // returns, not inside it.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AdvertDetailActivity_ .super.showLoadError();
      }

    }
    , 0);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadIntentExtras();
  }

  /**
   * A field is overwritten only when its key is present, so a missing key keeps the field's
   * current value, including on a later setIntent. A value of another type under a key makes the
   * cast throw ClassCastException.
   */
  public final void loadIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("ad")) {
        ad = ((Ad) extras_.getSerializable("ad"));
      }
      if (extras_.containsKey("reload")) {
        reload = extras_.getBoolean("reload");
      }
      if (extras_.containsKey("hideChatIcon")) {
        hideChatIcon = extras_.getBoolean("hideChatIcon");
      }
      if (extras_.containsKey("coin")) {
        coin = ((Coin) extras_.getSerializable("coin"));
      }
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
    // Making this instance's notifier current first lets the register call inside init_ attach
    // this activity to onViewChangedNotifier_. The previous notifier is restored right after the
    // base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged, so the view fields are still null while the
    // base onCreate runs.
    setContentView(R.layout.activity_adert_detail);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // This runs after every setContentView, so the views are found again and initToolbar and
    // initAd repeat each time. An id missing from the layout leaves its field null.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    pricesContainer = hasViews.internalFindViewById(R.id.ll_prices_container);
    exchangeRateView = hasViews.internalFindViewById(R.id.tv_exchange_rate);
    // The listener is attached only when the rate view was found in the layout.
    if (exchangeRateView!= null) {
      exchangeRateView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdvertDetailActivity_ .this.onExchangeRateClick();
        }

      }
      );
    }
    initToolbar();
    initAd();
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
    // The fields are refreshed from the new extras under the same rules as in loadIntentExtras.
    super.setIntent(newIntent);
    loadIntentExtras();
  }

  @Override
  public void showAd() {
    // Like showLoadError, this is always posted to the UI thread, so super.showAd runs after this
    // call returns.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AdvertDetailActivity_ .super.showAd();
      }

    }
    , 0);
  }

  @Override
  public void loadAd() {
    // This returns at once, and super.loadAd runs on a background thread. A throw there cannot reach
    // the caller, so it is handed to the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          AdvertDetailActivity_ .super.loadAd();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class AdvertDetailIntentBuilder_
      extends ActivityIntentBuilder<AdvertDetailActivity_.AdvertDetailIntentBuilder_> {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public AdvertDetailIntentBuilder_(Context context) {
      super(context, AdvertDetailActivity_.class);
    }

    /**
     * The keys written by these four methods are the ones loadIntentExtras looks for. If a key is
     * renamed on only one side, that value is dropped.
     */
    public AdvertDetailActivity_.AdvertDetailIntentBuilder_ withAd(Ad ad) {
      return super.extra("ad", ad);
    }

    public AdvertDetailActivity_.AdvertDetailIntentBuilder_ withCoin(Coin coin) {
      return super.extra("coin", coin);
    }

    public AdvertDetailActivity_.AdvertDetailIntentBuilder_ withHideChatIcon(boolean hideChatIcon) {
      return super.extra("hideChatIcon", hideChatIcon);
    }

    public AdvertDetailActivity_.AdvertDetailIntentBuilder_ withReload(boolean reload) {
      return super.extra("reload", reload);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The launcher is chosen in a fixed order: support fragment, then framework fragment, then
      // an Activity context. The support-fragment call does not pass lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity is only started, so requestCode is not passed.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
