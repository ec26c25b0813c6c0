/*
 * Opens a coin-choice screen and ties it to the base activity's fields and callbacks. onCreate
 * installs this activity's own notifier, registers for view changes, copies the curCoin and coins
 * extras, runs the base onCreate and then sets the layout. Setting the layout fires onViewChanged,
 * which binds the views, attaches the tv_all click and calls initViews. setIntent refreshes only
 * the extras. The nested builder writes the same two keys that injectExtras_ reads and starts the
 * screen, for a result where the caller allows it.
 */
package com.melrofen.activity.passphraseretrieval;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.PassphraseRetrievalInputAddressChooseCoinActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Coin-choice screen: copies the "curCoin" and "coins" extras into curCoin and coins, binds views once a
 * layout is set, then calls initViews.
 */
public final class PassphraseRetrievalInputAddressChooseCoinActivity_ extends PassphraseRetrievalInputAddressChooseCoinActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Collects the listeners registered while it is the current notifier. Each setContentView
   * overload calls notifyViewChanged on it, so binding runs again.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap();

  /**
   * Runs before super.onCreate, so curCoin and coins already hold their extras when the base
   * class's onCreate body runs.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in init_ land on onViewChangedNotifier_. Restoring the
    // previous notifier afterwards keeps registrations made elsewhere off this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged. View fields are therefore bound, and initViews runs, only
    // after this line, and again on every later setContentView call.
    setContentView(R.layout.activity_multisig_choose_coin);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T
      extends View> T internalFindViewById(int id) {
    // Returns null when the id is absent. The cast is unchecked, so a view of the wrong type fails
    // with ClassCastException only where the caller assigns it.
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

  public final void injectExtras_() {
    // With no extras, or without a given key, the matching field keeps whatever value it already
    // had.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("curCoin")) {
        // A value of another type stored under curCoin throws ClassCastException here.
        curCoin = ((Coin) extras_.getSerializable("curCoin"));
      }
      if (extras_.containsKey("coins")) {
        // The cast checks only for ArrayList. A wrong element type surfaces later, when an element
        // is read as a Coin.
        coins = ((ArrayList<Coin> ) extras_.getSerializable("coins"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Only the extra fields are refreshed. Views are not rebound and initViews is not called again.
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    // The click listener is attached only if the layout holds tv_all; otherwise a click never
    // reaches onAllClick.
    View view = hasViews.internalFindViewById(R.id.tv_all);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PassphraseRetrievalInputAddressChooseCoinActivity_.this.onAllClick();
        }

    }
    );
    }
    // Runs after recyclerView, toolbar and titleView are assigned, so it sees them as bound (null where the layout lacks
    // the id).
    initViews();
  }

  public static PassphraseRetrievalInputAddressChooseCoinActivity_ .InputAddressChooseCoinActivityIntentBuilder_ intentBuilder(Context context) {
    return new PassphraseRetrievalInputAddressChooseCoinActivity_ .InputAddressChooseCoinActivityIntentBuilder_(context);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T>
      T getBean(Class<T> beanClass) {
    // Returns null for a class never stored. A putBean call with the same class replaces the
    // earlier bean.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T>
      void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public static class InputAddressChooseCoinActivityIntentBuilder_
      extends ActivityIntentBuilder<PassphraseRetrievalInputAddressChooseCoinActivity_ .InputAddressChooseCoinActivityIntentBuilder_> {

    /**
     * No constructor here sets fragment_ or supportFragment_, so with this builder they stay null
     * unless assigned directly.
     */
    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public InputAddressChooseCoinActivityIntentBuilder_(Context context) {
      super(context, PassphraseRetrievalInputAddressChooseCoinActivity_.class);
    }

    public PassphraseRetrievalInputAddressChooseCoinActivity_ .InputAddressChooseCoinActivityIntentBuilder_ extraCoins(ArrayList<Coin> coins) {
      return super.extra("coins", coins);
    }

    public PassphraseRetrievalInputAddressChooseCoinActivity_ .InputAddressChooseCoinActivityIntentBuilder_ extraCurCoin(Coin curCoin) {
      return super.extra("curCoin", curCoin);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Dispatch order is support fragment, then framework fragment, then an Activity context. The
      // support-fragment call drops lastOptions.
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context can only start the screen plainly, so requestCode is dropped
            // and no result comes back.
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
