/*
 * Shows a wallet guide screen from activity_wallet_guide_bithd. Its sign-up row, recover row and
 * user-agreement checkbox forward clicks to onSignupClick, onRecoverClick and onAgreementClick.
 * onCreate installs this activity's view notifier, registers the activity with it in init_, runs
 * the parent onCreate, restores the old notifier and inflates the layout. Each setContentView
 * overload fires onViewChanged, which looks up the views, attaches listeners and calls initViews.
 * IntentBuilder starts the screen from a fragment, an activity or a plain context and adds no
 * extras of its own.
 */
package com.melrofen.activity.walletguide;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BithdWalletGuideActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BithdWalletGuideActivity_ extends BithdWalletGuideActivity implements BeanHolder, HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public final Map<Class<?>, Object> androidAnnotationsBeans = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier lets init_ register the activity with it. The previous
    // notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Inflating through the override below triggers onViewChanged, and with it the listener
    // wiring.
    setContentView(R.layout.activity_wallet_guide_bithd);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every layout change re-runs the lookups, so fields and listeners follow the newest content
    // view.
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

  public final void init_(Bundle savedInstanceState) {
    new AppPreferences_(this);
    // Must run while onViewChangedNotifier_ is the current static notifier, because registration
    // targets that one.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static BithdWalletGuideActivity_.IntentBuilder intentBuilder(Context context) {
    return new BithdWalletGuideActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // agreementCheckBox and agreementText stay null if the layout lacks these ids. Only agreementCheckBox gets a click handler, so agreementText is merely
    // looked up.
    agreementCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_user_agreement);
    agreementText = (TextView) hasViews.internalFindViewById(R.id.tv_user_agreement);
    // The two rows are kept only as locals; once their listeners are attached they are not needed
    // again.
    View view_signup = hasViews.internalFindViewById(R.id.ll_signup);
    View view_recover = hasViews.internalFindViewById(R.id.ll_recover);
    // Each listener is attached only if its view exists. A missing id leaves that action without a
    // handler and raises no error.
    if (view_signup!= null) {
      view_signup.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onSignupClick();
        }
      });
    }
    if (view_recover!= null) {
      view_recover.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onRecoverClick();
        }
      });
    }
    if (agreementCheckBox!= null) {
      agreementCheckBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onAgreementClick();
        }
      });
    }
    // initViews runs after all lookups and listeners are in place, and again on every setContentView.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    return (T) findViewById(viewId);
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

  public static class IntentBuilder extends ActivityIntentBuilder<BithdWalletGuideActivity_.IntentBuilder> {

    public Fragment fragment2;

    public androidx.fragment.app.Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, BithdWalletGuideActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launcher order is androidx fragment, then platform fragment, then an Activity context. A
      // non-Activity context uses startActivity, which takes no requestCode, so no result is
      // delivered.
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

  }

}
